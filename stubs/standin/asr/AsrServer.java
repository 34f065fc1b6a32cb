// Stand-in for the Nuance-style speech recognition server (TLS, chunked multipart POST, JSON lines back).
package standin.asr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xiph.speex.SpeexDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves on 127.0.0.1 with a fresh self-signed certificate (made with the JDK's keytool), makes it
 * the trusted default TLS context and sets the settings asr.host / asr.port that point the app's
 * speech recognition at it. It decodes the Speex audio it receives and answers with a transcription
 * made from what it got: the request's dictation language and how much of the audio was sound.
 * A partial result follows every 200 ms of sound; the final result comes after the closing boundary
 * and the zero-size chunk that ends the request, which it reads as strict chunked encoding.
 */
public final class AsrServer {

    /** What one connection sent. */
    private static final class Received {
        JsonObject requestData;
        int audioMillis;
        int soundMillis;
    }

    private static AsrServer running;
    /** The text of the last final result sent, after a request that ended with the zero-size chunk. */
    private static volatile String lastFinal;

    private final SSLServerSocket serverSocket;
    private final SSLContext previousDefault;

    private AsrServer(SSLServerSocket serverSocket, SSLContext previousDefault) {
        this.serverSocket = serverSocket;
        this.previousDefault = previousDefault;
    }

    public static synchronized AsrServer start() throws Exception {
        if (running != null) {
            return running;
        }
        File dir = Files.createTempDirectory("asr-standin").toFile();
        File store = new File(dir, "asr.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "asr", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (!keytool.waitFor(60, TimeUnit.SECONDS) || keytool.exitValue() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys.getKeyManagers(), null, null);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trust.getTrustManagers(), null);

        SSLServerSocket socket = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 10, InetAddress.getLoopbackAddress());
        AsrServer server = new AsrServer(socket, SSLContext.getDefault());
        SSLContext.setDefault(clientContext);
        System.setProperty("asr.host", "127.0.0.1");
        System.setProperty("asr.port", String.valueOf(socket.getLocalPort()));
        Thread acceptor = new Thread(server::acceptLoop, "asr-standin");
        acceptor.setDaemon(true);
        acceptor.start();
        running = server;
        return server;
    }

    public static synchronized void stop() throws IOException {
        if (running == null) {
            return;
        }
        running.serverSocket.close();
        SSLContext.setDefault(running.previousDefault);
        System.clearProperty("asr.host");
        System.clearProperty("asr.port");
        running = null;
        lastFinal = null;
    }

    public static String lastFinal() {
        return lastFinal;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                Thread handler = new Thread(() -> serve(client), "asr-standin-connection");
                handler.setDaemon(true);
                handler.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        Received got = new Received();
        try (Socket socket = client) {
            socket.setSoTimeout(30000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (!readLine(in).isEmpty()) {
                // request line and headers
            }
            out.write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nTransfer-Encoding: chunked\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SpeexDecoder decoder = new SpeexDecoder();
            decoder.init(1, 16000, 1, false);
            int reportedSound = 0;
            boolean ended = false;
            while (true) {
                int size = Integer.parseInt(readLine(in).trim(), 16);
                if (size == 0) {
                    if (ended) {
                        writeResult(out, got, true);
                        out.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    }
                    return;
                }
                byte[] chunk = readExactly(in, size);
                if (!readLine(in).isEmpty()) {
                    throw new IOException("chunk not closed by CRLF");
                }
                String text = new String(chunk, StandardCharsets.ISO_8859_1);
                int bodyStart = text.indexOf("\r\n\r\n") + 4;
                if (text.contains("name=\"RequestData\"")) {
                    got.requestData = JsonParser.parseString(text.substring(bodyStart).trim()).getAsJsonObject();
                } else if (text.contains("name=\"ConcludingAudioParameter\"")) {
                    decodeAudio(decoder, chunk, bodyStart, chunk.length - 2 - bodyStart, got);
                    if (got.soundMillis - reportedSound >= 200) {
                        reportedSound = got.soundMillis;
                        writeResult(out, got, false);
                    }
                } else if (text.trim().endsWith("--")) {
                    ended = true;
                }
            }
        } catch (Exception e) {
            // the client went away, or sent a request that is not valid chunked encoding: no final result
        }
    }

    private static void decodeAudio(SpeexDecoder decoder, byte[] chunk, int offset, int length, Received got)
            throws IOException {
        decoder.processData(chunk, offset, length);
        short[] samples = new short[decoder.getProcessedDataByteSize() / 2];
        decoder.getProcessedData(samples, 0);
        long sumSquares = 0;
        for (short sample : samples) {
            sumSquares += (long) sample * sample;
        }
        int millis = samples.length * 1000 / 16000;
        got.audioMillis += millis;
        // Only loudness decides whether a block counts as sound, and no words are recognized: the
        // root mean square of its samples must exceed 500. All-zero samples therefore add to
        // audioMillis but never to soundMillis.
        if (samples.length > 0 && Math.sqrt((double) sumSquares / samples.length) > 500) {
            got.soundMillis += millis;
        }
    }

    private static void writeResult(OutputStream out, Received got, boolean last) throws IOException {
        String language = got.requestData == null ? "unknown language"
                : got.requestData.getAsJsonObject("cmdDict").get("dictation_language").getAsString();
        JsonArray transcriptions = new JsonArray();
        transcriptions.add("heard " + got.soundMillis + " ms of speech in " + language);
        JsonArray confidences = new JsonArray();
        // Confidence is only the share of sound in the audio, in thousandths, not a recognition
        // score: 600 ms of sound in 800 ms of audio gives 1000 * 600 / 800 = 750.
        confidences.add(got.audioMillis == 0 ? 0 : 1000 * got.soundMillis / got.audioMillis);
        JsonObject result = new JsonObject();
        result.add("transcriptions", transcriptions);
        result.add("confidences", confidences);
        result.addProperty("final_response", last ? 1 : 0);
        if (last) {
            lastFinal = transcriptions.get(0).getAsString();
        }
        byte[] line = (result + "\r\n").getBytes(StandardCharsets.UTF_8);
        out.write((Integer.toHexString(line.length) + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(line);
        out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            throw new IOException("closed");
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readExactly(InputStream in, int size) throws IOException {
        byte[] data = in.readNBytes(size);
        if (data.length != size) {
            throw new IOException("closed");
        }
        return data;
    }
}
