/*
 * JUnit tests for Manager that check its dispatch, parsing, help text and error handling.
 * Registered executors copy what they receive into outside lists, so each test can check exactly
 * what one parse call passed on. Every test builds its own Manager, so commands registered in one
 * test never reach another.
 */
package ru.brilevel.jcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ManagerTest {
    @Test
    public void dispatchesThroughAliasWithFlagsAndValues(){
        Manager manager = new Manager();
        List<List<String>> receivedFlags = new ArrayList<>();
        List<Map<String, String>> receivedValues = new ArrayList<>();
        manager.registerCommand("greet", (flags, values) -> {
            receivedFlags.add(flags);
            receivedValues.add(values);
        }, "hi");

        // Here "-v" and "--loud" come through as flags in the order they appear, while
        // "--name=Ann" and "--times 2" become values, the second taking the next token.
        manager.parse("hi -v --name=Ann --times 2 --loud");

        Map<String, String> values = new HashMap<>();
        values.put("name", "Ann");
        values.put("times", "2");
        assertEquals(Arrays.asList(Arrays.asList("v", "loud")), receivedFlags);
        assertEquals(Arrays.asList(values), receivedValues);

        // Only the first '=' splits the name from the value, so "a=b" stays whole, and "--note="
        // gives an empty value rather than a flag.
        manager.parse("greet --query=a=b --note= --loud");
        values.clear();
        values.put("query", "a=b");
        values.put("note", "");
        assertEquals(values, receivedValues.get(1));
    }

    @Test
    public void helpListsCommandsWithHelpInOneColumn(){
        Manager manager = new Manager();
        Executor executor = (flags, values) -> { };
        manager.registerCommandWithHelp("go", executor, "Moves on", "g");
        manager.registerCommandWithHelp("status", executor, "Shows the state");
        manager.registerCommand("quiet", executor);

        List<String> lines = Arrays.asList(manager.getHelp().split("\n"));

        // Lines are compared as a set because their order is not asserted. "go" is padded to eight
        // characters, which is the six of "status" plus two spaces. "quiet" has no help and the
        // alias "g" is not listed, so exactly two lines remain.
        assertEquals(new HashSet<>(Arrays.asList("go      Moves on", "status  Shows the state")),
                new HashSet<>(lines));
        assertEquals(2, lines.size());
    }

    @Test
    public void refusesBadUse(){
        Manager manager = new Manager();
        Executor executor = (flags, values) -> { };
        manager.registerCommand("go", executor);

        assertThrows(DuplicateException.class, () -> manager.registerCommand("go", executor));
        assertThrows(IllegalArgumentException.class, () -> manager.registerCommand(null, executor));
        assertThrows(IllegalArgumentException.class, () -> manager.registerCommand("stop", null));
        // Blank input and the never-registered command "stop" both fail with ParseException.
        assertThrows(ParseException.class, () -> manager.parse("   "));
        assertThrows(ParseException.class, () -> manager.parse("stop now"));
    }
}
