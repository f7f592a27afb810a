/*
 * Callback that Manager.parse invokes for a matched command name.
 */
package ru.brilevel.jcommands;

import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface Executor {
    /**
     * Flags hold dash-stripped valueless options; values map options to their next token.
     */
    public void action(List<String> flags, Map<String, String> values);
}
