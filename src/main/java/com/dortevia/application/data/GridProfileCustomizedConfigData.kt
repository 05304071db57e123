/*
 * Holds one shared set of grid-profile settings: default and current maps for groups "72" and
 * "73", an EMS config, and an edit flag. getInstance creates the instance lazily under a lock, and
 * resetInstance drops it so that the next getInstance builds a new one with the initial maps. The
 * two whole-config getters bundle three maps under the keys "72", "73" and "ems_config". The
 * current-config getter also rewrites entry "32" and "GridType" in the stored maps before
 * returning them.
 */
package com.dortevia.application.data

class GridProfileCustomizedConfigData : GridProfileBaseData {
    companion object {
        private var instance: GridProfileCustomizedConfigData? = null

        @JvmStatic
        fun getInstance(): GridProfileCustomizedConfigData {
            // The first null check skips the lock once the instance exists. The second check,
            // inside synchronized, stops a thread that waited on the lock from creating a second
            // instance.
            return instance ?: synchronized(this) {
                instance ?: GridProfileCustomizedConfigData().also { instance = it }
            }
        }

        @JvmStatic
        fun resetInstance() {
            // Callers that still hold the old instance keep using it. Only later getInstance calls
            // see fresh values.
            instance = null
        }
    }

    /**
     * Only setEdit changes this flag, and nothing in this class acts on it.
     */
    private var isEdit = false

    fun isEdit(): Boolean {
        return isEdit
    }

    fun setEdit(edit: Boolean) {
        isEdit = edit
    }

    override var mDefaultConfig_72 = mutableMapOf(
        "10" to 1300,
        "11" to 2100,
        "12" to 200,
        "17" to 6120,
        "18" to 6200,
        "19" to 5850,
        "20" to 5650,
        "21" to 2,
        "22" to 16,
        "23" to 2,
        "24" to 160,
        "78" to 110,
        "79" to 105,
        "126" to 10,
        "31" to 1000,
        "80" to 300,
        "81" to 88,
        "82" to 50,
        "16" to 6000,
        "13" to 12000,
        "32" to 16,
        "26" to 0,
        "8" to 9500,
        "7" to 14500,
        "72" to 0,
        "105" to 3000,
        "102" to 16,
        "101" to 30000,
        "103" to 30000,
        "104" to 16,
        "84" to 5930,
        "85" to 6050,
        "83" to 880,
        "27" to 0,
    )

    /**
     * Starts with the same entries as mDefaultConfig_72 but is a separate map, so editing the
     * current config leaves the defaults intact.
     */
    override var mCurrentConfig_72 = mutableMapOf(
        "10" to 1300,
        "11" to 2100,
        "12" to 200,
        "17" to 6120,
        "18" to 6200,
        "19" to 5850,
        "20" to 5650,
        "21" to 2,
        "22" to 16,
        "23" to 2,
        "24" to 160,
        "78" to 110,
        "79" to 105,
        "126" to 10,
        "31" to 1000,
        "80" to 300,
        "81" to 88,
        "82" to 50,
        "16" to 6000,
        "13" to 12000,
        "32" to 16,
        "26" to 0,
        "8" to 9500,
        "7" to 14500,
        "72" to 0,
        "105" to 3000,
        "102" to 16,
        "101" to 30000,
        "103" to 30000,
        "104" to 16,
        "84" to 5930,
        "85" to 6050,
        "83" to 880,
        "27" to 0,
    )
        set(value) {
            // Copies the assigned map into a new LinkedHashMap, so later changes to the caller's
            // map do not reach this field, and the insertion order is kept.
            field = LinkedHashMap(value)
        }

    override var mDefaultConfig_73 = mapOf(
        "55" to 1,
    )

    override var mCurrentConfig_73 = mutableMapOf(
        "55" to 1,
    )

    override var mDefaultEmsConfig = mapOf(
        "PowerFactorSet" to 100,
        "GridType" to 3,
    )

    override var mCurrentEmsConfig = mutableMapOf(
        "PowerFactorSet" to 100,
        "GridType" to 3,
    )

    fun getMDefaultWholeConfig(): Map<String, Map<String, Int>> {
        return mapOf(
            "72" to mDefaultConfig_72,
            "73" to mDefaultConfig_73,
            "ems_config" to mDefaultEmsConfig
        )
    }

    fun getMCurrentConfig(): Map<String, Map<String, Int>> {
        // A missing key defaults to 0x0010. The mask 0xE1FF clears bits 9 to 12 and keeps all the
        // others, so 0x0010 stays 0x0010 and 0x0210 becomes 0x0010.
        val grid32 = mCurrentConfig_72["32"] ?: 0x0010
        mCurrentConfig_72["32"] = grid32 and 0xE1FF
        // Sets GridType to 3 on every call, overriding any earlier edit.
        mCurrentEmsConfig["GridType"] = 3

        // Returns the stored current maps themselves, not copies, so a caller that changes them
        // changes this instance.
        return mutableMapOf(
            "72" to mCurrentConfig_72,
            "73" to mCurrentConfig_73,
            "ems_config" to mCurrentEmsConfig
        )
    }
}
