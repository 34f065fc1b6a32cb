// Stand-in for the Adjust SDK's Util (see Adjust): reads an object Adjust saved in the app's files.
package com.adjust.sdk;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;

public final class Util {
    private Util() {
    }

    public static <T> T readObject(Context context, String filename, String objectName, Class<T> type) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(filename))) {
            return type.cast(in.readObject());
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read " + objectName, e);
        }
    }
}
