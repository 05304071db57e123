package com.dortevia.application.ui.setting

/** Settings of the PNZ-UN0 model: the same stored firmware, version and about info. */
class UpcsSettingMainActivity : SettingRootViewActivity()
