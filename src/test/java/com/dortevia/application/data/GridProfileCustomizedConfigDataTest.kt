/*
 * Checks that getInstance returns one shared object until resetInstance replaces it, and how
 * getMCurrentConfig reports two stored values: 0xFFFF written to field "32" of group "72" reads
 * back as 0xE1FF, and GridType written as 1 reads back as 3.
 */
package com.dortevia.application.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class GridProfileCustomizedConfigDataTest {
    @Test
    fun gridProfileIsOneInstanceAndMasksField32() {
        val data = GridProfileCustomizedConfigData.getInstance()
        assertSame(data, GridProfileCustomizedConfigData.getInstance())
        data.mCurrentConfig_72["32"] = 0xFFFF
        data.mCurrentEmsConfig["GridType"] = 1
        val current = data.getMCurrentConfig()
        assertEquals(0xE1FF, current["72"]!!["32"])
        assertEquals(3, current["ems_config"]!!["GridType"])
        assertEquals(16, data.getMDefaultWholeConfig()["72"]!!["32"])
        GridProfileCustomizedConfigData.resetInstance()
        assertNotSame(data, GridProfileCustomizedConfigData.getInstance())
        assertEquals(16, GridProfileCustomizedConfigData.getInstance().getMCurrentConfig()["72"]!!["32"])
    }
}
