/*
 * Declares fetchResult, which turns a text into a Result pairing a status with its transcriptions;
 * Result is an immutable value type compared by both fields.
 */
package app.nuance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface SpeechRecognizerContract {

    public static final class Result {
      
      private final ResultStatus status;
      /**
       * The list is stored by reference as passed, so later changes to the caller's list show
       * through getTranscriptions, equals and hashCode.
       */
      private final List<Transcription> transcriptions;
      
      public Result(ResultStatus status, List<Transcription> transcriptions) {
        super();
        this.status = status;
        this.transcriptions = transcriptions;
      }
      
      public ResultStatus getStatus() {
        return status;
      }

      public List<Transcription> getTranscriptions() {
        return transcriptions;
      }

      public enum ResultStatus {
        RESULT, FINALRESULT, NORESULT, FAIL
      }

      @Override
      public String toString() {
        return "Result(status=" + status + ", transcriptions=" + transcriptions + ")";
      }

      @Override
      public boolean equals(Object o) {
        // Identity short-circuits to true. Otherwise equality needs the same type and
        // null-tolerant equality of both status and transcriptions.
        if (this != o) {
          if (o instanceof SpeechRecognizerContract.Result) {
            SpeechRecognizerContract.Result other = (SpeechRecognizerContract.Result)o;
            if (Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.transcriptions, other.transcriptions)) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }

      @Override
      public int hashCode() {
        // Null fields hash as 0, matching the null handling in equals. Example: a status hash h
        // with a null list gives h * 31.
        int result = this.status != null ? this.status.hashCode() : 0;
        result = result * 31 + (this.transcriptions != null ? this.transcriptions.hashCode() : 0);
        return result;
      }
    }

    SpeechRecognizerContract.Result fetchResult(String text);
}
