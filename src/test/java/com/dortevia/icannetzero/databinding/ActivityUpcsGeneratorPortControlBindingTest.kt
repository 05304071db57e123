/*
 * Inflates the generator port control binding and checks that its root is the same view as main,
 * and that exactly 25 of its public fields are non-null, so the layout kept every view the binding
 * expects.
 */
package com.dortevia.icannetzero.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityUpcsGeneratorPortControlBindingTest {
    @Test
    fun generatorPortControlBindingFindsEveryView() {
        val b = ActivityUpcsGeneratorPortControlBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertSame(b.root, b.main)
        assertEquals(25, b.javaClass.fields.count { it.get(b) != null })
    }
}
