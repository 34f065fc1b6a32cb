package logging.core

import timber.log.Timber

/** SDK debug log line. */
fun log(message: String) = Timber.tag("Platforms").d(message)
