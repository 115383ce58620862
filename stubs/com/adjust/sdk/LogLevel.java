// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): LogLevel.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
