package com.lanritia.visualfy

/**
 * Marks the test class path: with this class present, ExtensionHelper.isTestEnvironment() is true
 * and the app talks to the stand-in backend on this machine (http://localhost:57695).
 */
class VisualfyTest
