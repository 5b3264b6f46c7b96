/*
 * Declares an open subclass of CoroutineHelper that adds no members of its own.
 */
package app.sequences

import df.CoroutineHelper

open class SequenceScope : CoroutineHelper()
