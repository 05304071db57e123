package com.dortevia.application.ui.device

/** Energy usage in UDP mode: the same stored load and battery values. */
class EnergyUsageChartUpdActivity : EnergyUsageChartActivity()
