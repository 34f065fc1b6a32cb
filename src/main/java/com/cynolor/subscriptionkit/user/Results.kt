/*
 * Converts between Kotlin Result boxes and the raw form the Java callbacks receive. box wraps a
 * raw value, unbox reverses it, and exceptionOrNull goes through box so it accepts either form.
 */
@file:JvmName("Results")
package com.cynolor.subscriptionkit.user

// kotlin.Result's box, unbox and exceptionOrNull can't be called from Java: the Java callbacks use
// these instead. A raw value is a value or a failure made by ResultKt.createFailure.

/** The boxed Result of a raw value (a boxed Result is returned as it is), typed as the caller needs. */
@Suppress("UNCHECKED_CAST")
fun <T> box(raw: Any?): T = (raw as? Result<*> ?: Result.success(raw)) as T

/** The raw value of a boxed Result: its value, or the Result itself when it failed. */
fun unbox(result: Any?): Any? = (result as Result<*>).let { if (it.isSuccess) it.getOrNull() else it }

/**
 * Any non-Result input is first wrapped as a success, so a plain value gives null and a failure
 * gives its throwable.
 */
fun exceptionOrNull(raw: Any?): Throwable? = box<Result<*>>(raw).exceptionOrNull()
