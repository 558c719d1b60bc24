/*
 * Builds a short text trace for a throwable and its chain of causes. The deepest cause is printed
 * first, then each throwable that wraps it with the label " Caused by: ", and the throwable that
 * was passed in comes last. Each throwable's frames come from its own printStackTrace output.
 * Frames that the inner throwable shares with the throwable wrapping it are removed from the inner
 * one before its frames are added.
 */
package com.lanrafen.jpush.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StackTraceFormatter {
    private static final String newline = System.getProperty("line.separator");

    public static String format(Throwable throwable){
        List<Throwable> list = new ArrayList<Throwable>();
        Throwable thr = throwable;
        // The contains check ends the walk if a cause chain loops back on itself, so a cycle
        // cannot make the loop run forever.
        while (thr != null && !list.contains(thr)) {
            list.add(thr);
            thr = thr.getCause();
        }

        int size = list.size();
        List<String> lines = new ArrayList<String>();
        // Frames are worked out one step ahead and carried over as nextLines, so getStackLines
        // runs once for each throwable.
        List<String> nextLines = getStackLines(list.get(size - 1));
        for (int i = size; --i >= 0; ) {
            List<String> prevLines = nextLines;
            nextLines = null;
            if (i != 0) {
                nextLines = getStackLines(list.get(i - 1));
                // Only the inner throwable's list (prevLines) is trimmed. The outer list stays
                // whole so it can be compared against again and printed on the next pass.
                removeCommonFrames(prevLines, nextLines);
            }

            if (i == size - 1) {
                lines.add(list.get(i).toString());
            } else {
                lines.add(" Caused by: " + list.get(i).toString());
            }
            lines.addAll(prevLines);
        }

        StringBuilder sb = new StringBuilder();
        for (String s : lines) {
            sb.append(s).append(newline);
        }
        return sb.toString();
    }

    /**
     * Keeps only the first run of lines whose text before the first "at" is blank, which is the
     * throwable's own frames. It stops at the first other line after that run, such as a "Caused
     * by" or "... n more" line. The tokenizer also drops empty lines.
     */
    private static List<String> getStackLines(Throwable thr) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer, true);
        thr.printStackTrace(printWriter);

        String stacktrace = writer.toString();
        StringTokenizer st = new StringTokenizer(stacktrace, newline);
        List<String> lines = new ArrayList<String>();

        boolean start = false;
        while (st.hasMoreTokens()) {
            String line = st.nextToken();
            int i = line.indexOf("at");
            if (i != -1 && line.substring(0, i).trim().isEmpty())  {
                // ignore Causes and summary lines
                lines.add(line);
                start = true;
            } else if (start) {
                break;
            }
        }
        return lines;
    }

    /**
     * Steps back through both lists together from their last entries and removes each caused line
     * that equals the wrapper line in the same place. A mismatch does not stop the walk. Removing
     * at the current index leaves the lower indices in place. For example, caused [a,x,m] and
     * wrapper [b,m] becomes [a,x].
     */
    private static void removeCommonFrames(List<String> causedLines, List<String> wrapperLines) {
        int causedIndex = causedLines.size() - 1;
        int wrapperIndex = wrapperLines.size() - 1;
        while (causedIndex >= 0 && wrapperIndex >= 0) {
            // Remove the common lines from base
            String causedLine = causedLines.get(causedIndex);
            String wrapperLine = wrapperLines.get(wrapperIndex);
            if (causedLine.equals(wrapperLine)) {
                causedLines.remove(causedIndex);
            }
            causedIndex--;
            wrapperIndex--;
        }
    }
}
