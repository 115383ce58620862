package com.evnonex.onboardingnew.screens

/**
 * File-private argument keys, not referenced anywhere in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
