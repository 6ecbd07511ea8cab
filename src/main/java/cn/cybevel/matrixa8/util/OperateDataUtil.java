/*
 * Saves and loads data in the app's private internal files through Context, either as raw bytes or
 * as one Java-serialized object. Each method opens, uses and closes its own streams. Errors are
 * printed and swallowed, so a failed save is silent and a failed load returns null.
 */
package cn.cybevel.matrixa8.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OperateDataUtil {

    public static void saveObject(Context context, String fileName, Object obj) {
        FileOutputStream outputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name. obj and everything it
            // references must be Serializable, otherwise writeObject throws
            // NotSerializableException, which is only logged.
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void saveByteFile(Context context, String fileName, byte[] data) {
        FileOutputStream fos = null;
        try {
            // Overwrites any earlier file of the same name with exactly these bytes.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(data);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] getByteFile(Context context, String fileName) {
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(fileName);
            // For a local file, available() gives the remaining byte count and serves as the file
            // size. An empty file gives an empty array; a missing file throws
            // FileNotFoundException, so the method returns null.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Object getObject(Context context, String fileName) {
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = context.openFileInput(fileName);
            objectInputStream = new ObjectInputStream(inputStream);
            // The caller casts the result to the type saved under this name by saveObject. A
            // missing file, an unknown class or corrupt data all return null, the same as a stored
            // null.
            return objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


}
