package app.nuance

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.nuance.NuanceRequest.NuanceCodec
import com.cynolor.translationkit.dialects.Dialect
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.util.ConcurrentModificationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Streamer class used to initialize connection and life cycle with the nuance Service
 * Responsible to start the streaming operations, handle recognition results and maintain the connection.
 * The process can be started by using the startRecognition(.., Callbacks)
 * The registered callbacks will be called in case of a result
 */
@Suppress("ReturnCount")
class NuanceStreamer(
    private val nuanceConfiguration: NuanceConfiguration,
    nuanceCodec: NuanceCodec,
    val parser: SpeechRecognizerContract
) {
    private val request = NuanceRequest(nuanceConfiguration, nuanceCodec)
    private val inputThreads = ArrayList<InputReaderThread>()
    private val outputThreads = ArrayList<OutputStreamThread>()
    /**
     * One worker thread with an unbounded queue runs ConnectTasks strictly one at a time, in
     * submission order.
     */
    private val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    val configuration: NuanceConfiguration
        get() = nuanceConfiguration

    /**
     * All writes target the newest connection; older output threads still in the list receive
     * nothing further.
     */
    private fun getLastOutputThread() = synchronized(outputThreads) { outputThreads.lastOrNull() }

    private fun sendEndMarker() {
        getLastOutputThread()?.sendText(request.endChunk())
    }

    private fun writeRecognitionHeaders(asr: Dialect.Asr) {
        // A missing host is written as an empty string.
        val headers = request.httpHeader(nuanceConfiguration.uri, nuanceConfiguration.userAgent, asr.host ?: "")
        getLastOutputThread()?.sendText(headers)
        val keyMessage = request.requestDataChunk(asr.key.value)
        getLastOutputThread()?.sendText(keyMessage)
        val endMessage = request.requestInfoChunk()
        getLastOutputThread()?.sendText(endMessage)
    }

    /**
     * Write one Audio data to the stream
     * @param audioChunk byte array that holds a part of the AudioSource voice content
     */
    fun sendAudio(audioChunk: ByteArray) {
        // Each chunk goes out as text header, raw bytes, then silence marker; one handler queue
        // keeps that order.
        val s = request.audioChunkHeader(audioChunk)
        getLastOutputThread()?.sendText(s)
        getLastOutputThread()?.sendBytes(audioChunk)
        getLastOutputThread()?.sendBytes(NuanceRequest.silenceMarker().toByteArray())
    }

    /**
     * calling this function will start the recognition part
     * charges a connect and request task when the task come on top of the stack it will be executed.
     * when a new task have been placed, it will try to abort and remove tasks before him
     *
     * [asr] passes the Dialect Asr information to the Task
     * [callbacks] listener of the NuanceRecognition which will let the AudioSourceListener know about any change
     */
    fun startRecognition(asr: Dialect.Asr, callbacks: Callbacks) {
        // Only waiting connects are discarded; a ConnectTask already running is not interrupted,
        // while connections already listed are closed.
        if (executor.queue.size > 0) {
            executor.queue.clear()
            stopAll()
        }
        executor.submit(ConnectTask(asr, callbacks))
    }

    /**
     * Send end marker of the recognition audio to the audio output thread
     */
    fun endAudio() {
        sendEndMarker()
    }

    @Synchronized
    fun stopAll() {
        // Both lists are also changed from output and reader threads, so iteration here holds
        // each list's lock.
        try {
            synchronized(inputThreads) { inputThreads.forEach { it.stopped = true } }
            synchronized(outputThreads) { outputThreads.forEach { it.closeAndStop() } }
        } catch (e: ConcurrentModificationException) {
        }
    }

    /**
     * Task which can be used to start a new connection and request. Has all information needed to promise a linear
     * handling of the request/response answers
     */
    inner class ConnectTask(private val asr: Dialect.Asr, private val callbacks: Callbacks) : Runnable {
        override fun run() {
            try {
                // createSocket connects immediately, blocking the single executor thread until it
                // succeeds or throws. The settings asr.host / asr.port, when set, point it elsewhere
                // (the ASR stand-in on this machine).
                val socket = (SSLSocketFactory.getDefault() as SSLSocketFactory)
                    .createSocket(System.getProperty("asr.host", asr.host), Integer.getInteger("asr.port", nuanceConfiguration.port)) as SSLSocket
                socket.keepAlive = true
                val outputThread = OutputStreamThread(socket)
                synchronized(outputThreads) { outputThreads.add(outputThread) }
                outputThread.start()
                // The looper exists only after start(), so this order is required; the stream
                // setup posted inside runs before the headers queued next.
                outputThread.initHandler()
                writeRecognitionHeaders(asr)
                val inputRead = InputReaderThread(socket, parser, callbacks, outputThread)
                synchronized(inputThreads) { inputThreads.add(inputRead) }
                inputRead.start()
                callbacks.onConnected()
            } catch (e: Exception) {
                // Errors reach the main thread, while onConnected is called on the executor
                // thread.
                Handler(Looper.getMainLooper()).post { callbacks.onError(e) }
            }
        }
    }

    /**
     * A thread which holds a SSLSocket.
     * Must only be initialized after starting the thread
     */
    private inner class OutputStreamThread(
        val socket: SSLSocket,
        name: String = "OutputStreamThread"
    ) : HandlerThread(name) {

        private var handler: Handler? = null
        var stream: BufferedOutputStream? = null

        /**
         * Send text to the Handler if the latest OutputStreamThread is alive
         * @param data String obj which will be sent to the message handler
         */
        fun sendText(data: String) {
            sendBytes(data.toByteArray())
        }

        /**
         * Send byte data to the Handler if the latest OutputStreamThread is alive
         * @param data ByteArray obj which will be sent to the message handler
         */
        fun sendBytes(data: ByteArray) {
            val message = Message.obtain()
            message.obj = data
            // Messages are dropped unless the newest output thread is alive, even when called on
            // an older one; before initHandler, handler is null.
            if (getLastOutputThread()?.isAlive == true) handler?.sendMessage(message)
        }

        /**
         * Sets up a Handler on this thread's looper which writes every non-empty message to the output stream
         */
        fun initHandler() {

            handler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    val bytes = msg.obj as ByteArray
                    // Empty payloads are skipped; on an IOException the payload is dropped and
                    // later messages are still attempted.
                    if (bytes.isNotEmpty()) {
                        try {
                            stream?.write(bytes)
                            stream?.flush()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            // Until this runs, stream is null and queued writes do nothing.
            handler?.post {
                try {
                    stream = BufferedOutputStream(socket.outputStream)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Stops the thread after closing the output stream; the socket is left open
         */
        fun stopThread() {
            // Unlike closeAndStop, the socket stays open; the reader's finally block closes it.
            handler?.post {
                try {
                    stream?.close()
                } catch (e: IOException) {
                }
                synchronized(outputThreads) { outputThreads.remove(this) }
                // quitSafely, from API 18, still runs messages already due; older versions drop
                // pending messages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    quitSafely()
                } else {
                    quit()
                }
            }
        }

        /**
         * closes and stops this thread
         * 1. close the instance streams
         * 2. close the instance socket
         * 3. remove this instance from [outputThreads]
         * 4. quit/quitSafely this instance-thread
         */
        fun closeAndStop() {
            handler?.post {
                try {
                    stream?.close()
                    socket.close()
                } catch (e: IOException) {
                }
                synchronized(outputThreads) { outputThreads.remove(this) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    quitSafely()
                } else {
                    quit()
                }
            }
        }
    }

    /**
     * Thread which reads NUANCE responses and parses them with the [parser]
     * Holds a BufferedReader which enables line-by-line reading.
     * when the most outer read-Loop ends, the connected [outputThread] will be stopped
     */
    private inner class InputReaderThread(
        val socket: SSLSocket,
        val parser: SpeechRecognizerContract,
        val callbacks: Callbacks,
        val outputThread: OutputStreamThread
    ) : Thread() {

        var stopped: Boolean = false

        override fun run() {
            try {
                var inputLine: String?
                val input = BufferedReader(InputStreamReader(socket.inputStream))
                inputLine = input.readLine()
                while (inputLine != null) {
                    // A line "0" ends the response; stopped is checked once per line, so a blocked
                    // readLine keeps waiting until data arrives or the socket closes.
                    if (inputLine == "0" || stopped) break
                    val result = parser.fetchResult(inputLine)
                    if (result.status == SpeechRecognizerContract.Result.ResultStatus.RESULT || result.status == SpeechRecognizerContract.Result.ResultStatus.FINALRESULT) {
                        // onResult is called on this reader thread, unlike onError, which is
                        // posted to the main thread.
                        callbacks.onResult(result.status == SpeechRecognizerContract.Result.ResultStatus.FINALRESULT, result.transcriptions)
                    }
                    if (result.status == SpeechRecognizerContract.Result.ResultStatus.FAIL) {
                        Handler(Looper.getMainLooper()).post {
                            callbacks.onError(Exception("Nuance Response Result Status FAIL"))
                        }
                        // Clearing inputLine ends the loop, so a FAIL is reported once and nothing
                        // further is read.
                        inputLine = null
                        continue
                    }
                    inputLine = input.readLine()
                }
                try {
                    input.close()
                } catch (e2: SocketException) {
                }
                // A normal end closes only the output stream here; on an exception the socket is
                // closed as well, and the finally block closes it in both cases.
                outputThread.stopThread()
            } catch (e: Exception) {
                if (!stopped) Handler(Looper.getMainLooper()).post { callbacks.onError(e) }
                outputThread.closeAndStop()
            } finally {
                try {
                    socket.close()
                } catch (e: IOException) {
                }
            }
            synchronized(inputThreads) { inputThreads.remove(this) }
        }
    }

    /**
     * Defines all Communication events which are used by a Recognition process
     */
    interface Callbacks {
        /**
         * Called when a result from the socket input stream has been streamed and parsed
         * @param isFinal If this is result is a final result.
         * @param transcriptions Final parsed result for android
         */
        fun onResult(isFinal: Boolean, transcriptions: List<Transcription>)

        /**
         * called when the setup and validation of the Socket connection has passed
         * informs the listeners when the process can start
         */
        fun onConnected()

        /**
         * called by any exception which occurs in the process
         * @param exception the exception which has been thrown
         */
        fun onError(exception: Exception)
    }
}
