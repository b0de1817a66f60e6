/*
 * Runs a command and returns its standard output as one string.
 */
package app.utils;

import com.lanvezo.ott.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shell命令执行工具类
 */
public class CommandUtils {

    public static final String TAG = "CommandUtils";

    public static String exec(String command) {
        String allLine = "";
        try {

            // Runtime.exec(String) splits the command on whitespace and runs no shell, so pipes or
            // redirections in the text are not interpreted.
            Process p = Runtime.getRuntime().exec(command);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                // Each line gets a trailing "\n", so the output always ends with a newline. Empty
                // output or an IOException yields "".
                allLine = allLine + line + "\n";
            }

        } catch (IOException e) {
            LogUtils.error(TAG, e);
        }
        LogUtils.debug(TAG, "doExec '" + command + "' return " + allLine);
        return allLine;
    }
}
