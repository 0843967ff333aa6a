package com.caldavel.floatutil;

/**
 * Level of an entry pushed to StudyFloatUtilManager.
 */
public enum FloatLogLevel {
    /**
     * Every level but Error is logged as a warning.
     */
    Warning,
    Error
}
