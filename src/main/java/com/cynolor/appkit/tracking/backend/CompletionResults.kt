@file:JvmName("CompletionResults")
package com.cynolor.appkit.tracking.backend

// kotlin.Result's constructor and box can't be called from Java: these return the boxed Result.
fun success(value: Any?): Any = Result.success(value)

fun failure(exception: Throwable): Any = Result.failure<Unit>(exception)
