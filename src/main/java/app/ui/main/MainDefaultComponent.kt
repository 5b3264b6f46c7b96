/*
 * Declares a component that adds nothing to BaseComponent.
 */
package app.ui.main

import app.components.BaseComponent

class MainDefaultComponent : BaseComponent()
