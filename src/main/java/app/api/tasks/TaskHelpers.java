/*
 * Gathers small static helpers used by the tasks, mainly for building strings and the error line
 * shown to the user.
 */
package app.api.tasks;

import builders.KeyedBuilder;
import built.BuildResult;
import kotlin.coroutines.CoroutineContext;
import lang.LangUtils;
import model.ApiResponse;
import ui.KeyProvider;

public abstract class TaskHelpers {
    public static int[] _values() {
        return LangUtils.ordinals(8);
    }

    public static String concat2(String dynamicInvoker, String dynamicArg) {
        return new StringBuilder(dynamicInvoker).append(dynamicArg).toString();
    }

    public static String concat(String dynamicInvoker, String dynamicArg, String dynamicArg2) {
        return new StringBuilder(dynamicInvoker).append(dynamicArg).append(dynamicArg2).toString();
    }

    /**
     * appendErrorWithSeparator and appendMessage are used in that order on a builder starting with
     * "Error ", giving "Error <code> : <message>". This method returns the builder's whole
     * content, not only the message.
     */
    public static String appendMessage(ApiResponse apiResponse, StringBuilder stringBuilder) {
        stringBuilder.append(apiResponse.getMessage());
        return stringBuilder.toString();
    }

    public static BuildResult buildWithKey(KeyProvider keyProvider, KeyedBuilder builder) {
        builder.setKey(keyProvider.getKey());
        return builder.build();
    }

    /**
     * Any non-null element throws ClassCastException; only null passes.
     */
    public static void checkNoElement(CoroutineContext.Element obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void appendErrorWithSeparator(ApiResponse apiResponse, StringBuilder stringBuilder, String str) {
        stringBuilder.append(apiResponse.getCode());
        stringBuilder.append(str);
    }

    /**
     * Values 1 to 4 map to the names. Any other value returns the text "null", not a null
     * reference, so stateName(5) gives "null".
     */
    public static String stateName(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        return i != 4 ? "null" : "RUNNING";
    }
}
