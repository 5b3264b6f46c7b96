package app.components

import dagger.hilt.internal.GeneratedComponent

/** Base of the Hilt-generated components: marks a subclass as a generated component. */
abstract class BaseComponent : GeneratedComponent
