/*
 * Runs shell commands on a pooled thread and reports the shell's exit status to one registered
 * listener; reading /proc/net/igmp is the ready-made case. A single shared instance, made on first
 * use, holds the pool, the listener and a Wi-Fi multicast lock. executeWifiDante takes a hold on
 * that lock so the device receives multicast packets, and releaseMulticast gives one back.
 */
package cn.cybevel.matrixa8.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public class LinuxUtil {
    public static int findIPCount;
    private static LinuxUtil utils;
    private String TAG = "haha";
    private String COMMAND_SH = "sh";
    private String COMMAND_EXIT = "exit\n";
    private String COMMAND_LINE_END = "\n";

    private boolean ISDEBUG = true;
    public static final int PING = 0;
    public static final int PING_SUC = 1;

    public static final int IGMP = 2;


    public ExecutorService sCachedThreadPool;
    private static Pattern patternMac;
    private static Pattern patternIp;
    private String IP = "";

    public static LinuxUtil getInstance() {
        // Created on the first call and reused after that; the constructor only fetches the shared
        // ThreadPool.
        if (utils == null) {
            utils = new LinuxUtil();
        }
        return utils;
    }

    private LinuxUtil() {
        pool = ThreadPool.getInstance();
    }

    private ThreadPool pool;
    /**
     * Created on the first executeWifiDante call and null until then, so releaseMulticast does
     * nothing before that call.
     */
    WifiManager.MulticastLock multicastLock;

    /**
     * Only one listener is kept: a new setIgmpSupportListener call replaces the old one, and each
     * execute run reports to whichever listener is set when it finishes.
     */
    private IgmpSupportListener listener;

    public void executeIgmp() {
        // Output lines are logged, and the shell status goes to the listener.
        execute("cat /proc/net/igmp");
    }

    private void execute(String command) {
        execute(new String[]{command});
    }

    public void execute(final String commands[]) {
        pool.getCachePool().execute(new Runnable() {
            // status and errorMsg live in this Runnable, so each execute call has its own; status
            // stays -1 if the shell never starts.
            int status = -1;
            StringBuilder errorMsg = null;

            @Override
            public void run() {
                // Each run keeps its own results, so runs at the same time do not mix them.
                List<String> results = new ArrayList<>();
                // Null or empty commands return here without telling the listener.
                if (commands == null || commands.length == 0) {
                    return;
                }

                Process process = null;
                BufferedReader successMsg = null;
                BufferedReader errorReader = null;
                DataOutputStream os = null;
                VDebug.println("execute command start : " + commands);
                try {
                    // All commands go to the standard input of one sh process, so they share its
                    // working directory and variables.
                    process = Runtime.getRuntime().exec(COMMAND_SH);
                    os = new DataOutputStream(process.getOutputStream());
                    for (String command : commands) {
                        // Null entries are skipped, and the rest run in order, each ended by a
                        // newline.
                        if (command == null) continue;
                        // donnot use os.writeBytes(commmand), avoid chinese charset
                        // error
                        os.write(command.getBytes());
                        os.writeBytes(COMMAND_LINE_END);
                        os.flush();
                    }
                    // exit ends the shell after the commands, so its output stream reaches its end
                    // and the read loop below stops.
                    os.writeBytes(COMMAND_EXIT);
                    os.flush();

                    // get command result
                    String line = null;
                    errorMsg = new StringBuilder();
                    successMsg = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));
                    while ((line = successMsg.readLine()) != null) {
                        results.add(line);
                        VDebug.println(" command line item : " + line);
                    }
                    VDebug.println(" command line item result.size: " + results.size());
                    // status is the shell's exit code, read once its output is drained, so a full
                    // pipe cannot keep the shell from exiting.
                    status = process.waitFor();
                    // Standard error is read only after the shell exits. Any line containing
                    // "Permission denied" forces status to -1, even if the exit code was 0.
                    errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    while ((line = errorReader.readLine()) != null) {
                        VDebug.println("errorReader...." + line);
                        if (line.contains("Permission denied")) {
                            VDebug.println("权限不通过.........");
                            status = -1;
                        }
                        errorMsg.append(line);
                    }
                } catch (Exception e) {
                    VDebug.println("进入获取IGMP异常....status======" + status);
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                        if (successMsg != null) {
                            successMsg.close();
                        }
                        if (errorReader != null) {
                            errorReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // destroy() ends the shell even if an exception left it running.
                    if (process != null) {
                        process.destroy();
                    }
                }
                // The listener is told once, after both streams are read, or after an exception
                // with the status as it stands.
                if (listener != null) {
                    listener.onSupport(status);
                }
                VDebug.println(
                        String.format(Locale.CHINA, "execute command end,errorMsg:%s,and status %d: ", errorMsg, status));
            }

        });
    }

    public void executeWifiDante(Context context) {
        //获取组播锁，使wifi可以接收组播数据包
        WifiManager wifi_service = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The first call creates the lock, and each call adds one hold on it.
        if (multicastLock == null) multicastLock = wifi_service.createMulticastLock("multicastLock");
        // With reference counting, each acquire needs its own release, and the lock stays held
        // until the releases match the acquires.
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
    }

    public void releaseMulticast() {
        if (multicastLock != null) {
            // Gives back one of the holds taken by executeWifiDante.
            multicastLock.release();
        }
    }


    public void debug(String tag) {
        if (ISDEBUG) {
            // The argument is logged as the message under the TAG field, and only while ISDEBUG is
            // true.
            Log.d(TAG, tag);
        }
    }

    public void setIgmpSupportListener(IgmpSupportListener listener) {
        this.listener = listener;
    }

    public interface IgmpSupportListener {
        void onSupport(int status);
    }

}
