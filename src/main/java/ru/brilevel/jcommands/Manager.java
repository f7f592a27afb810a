package ru.brilevel.jcommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager {
    // Fields
    private HashMap<String, Executor> commands = new HashMap<>();
    private HashMap<String, String> helpMessages = new HashMap<>();
    // Methods

    /**
     * Checks the string to make sure it is argument
     * @param arg String to check
     * @return 'True' if the string is argument, otherwise 'False'
     */
    private static boolean checkArg(String arg){
        return arg.startsWith("-");
    }

    /**
     * Deletes the dash(es) from argument
     * @param arg String to clean from dash
     * @return String without dash
     */
    private static String cleanArg(String arg){
        // Strips at most two dashes: "---x" becomes "-x" and "-" becomes an empty name.
        String arg2 = arg.substring(1);

        if (arg2.startsWith("-")){
            return arg2.substring(1);
        }
        else {
            return arg2;
        }
    }

    /**
     * Parse values from args list
     * @param args Tokenized command line, command name first
     * @return Parsed values to which args were initialized
     */
    private static Map<String, String> parseValues(List<String> args){
        Map<String, String> values = new HashMap<>();

        // Stops one short of the end so i + 1 stays in range. "cmd -a -b x" gives {b=x}; a
        // repeated name keeps its last value.
        for (int i = 1; i < args.size() - 1; i++){
            if (checkArg(args.get(i)) && !checkArg(args.get(i + 1))){
                values.put(cleanArg(args.get(i)), args.get(i + 1));
            }
        }

        return values;
    }

    /**
     * Parse flags from args list
     * @param args Tokenized command line, command name first
     * @return Parsed flags list
     */
    private static List<String> parseFlags(List<String> args){
        List<String> flags = new ArrayList<>();

        // A dash token is a flag only when the next token also starts with a dash or it is last,
        // so no token is both flag and value. "cmd -a -b x" gives [a]; "-n -5" gives flags n and
        // 5.
        for (int i = 1; i < args.size(); i++){
            if (checkArg(args.get(i))){
                if (i + 1 < args.size()){
                    if (checkArg(args.get(i + 1))){
                        flags.add(cleanArg(args.get(i)));
                    }
                }
                else flags.add(cleanArg(args.get(i)));
            }
        }

        return flags;
    }

    /**
     * Registers new command with aliases
     * @param name Main name to be used
     * @param executor Executor object which will be called
     * @param aliases Aliases for the command
     */
    public void registerCommand(String name, Executor executor, String ... aliases){
        registerCommand(name, executor);
        // Each alias is added separately, so a duplicate alias throws while the name and earlier
        // aliases stay registered.
        for (String alias : aliases){
            registerCommand(alias, executor);
        }
    }

    /**
     * Registers new command with help message and aliases
     * @param name Main name to be used
     * @param executor Executor object which will be called
     * @param helpMessage Help message to be called when help is requested
     * @param aliases Aliases for the command
     */
    public void registerCommandWithHelp(String name, Executor executor, String helpMessage, String ... aliases){
        registerCommandWithHelp(name, executor, helpMessage);
        for (String alias : aliases){
            registerCommand(alias, executor);
        }
    }

    /**
     * Computes help and returns formatted help from all the registered help messages
     * @return Formatted help for the user, not the developer
     */
    public String getHelp(){
        StringBuilder builder = new StringBuilder();
        final int[] maxLength = {0};
        helpMessages.keySet().forEach((s) -> {
            maxLength[0] = s.length() > maxLength[0] ? s.length() : maxLength[0];
        });
        helpMessages.forEach((command, help) -> {
            builder.append(command);
            // Pads each name to the longest name plus two: with "ls" and "help", "ls" gets four
            // spaces. Line order follows HashMap iteration.
            for (int i = command.length(); i < maxLength[0] + 2; i++){
                builder.append(' ');
            }
            builder.append(help);
            builder.append('\n');
        });
        return builder.toString();
    }

    /**
     * Registers new command
     * @param name Main name
     * @param executor Executor object which will be called
     * @throws DuplicateException If the commands has already been registered
     * @throws IllegalArgumentException If the executor is 'null'
     * @throws IllegalArgumentException If the name is 'null'
     */
    public void registerCommand(String name, Executor executor){
        if (name == null) throw new IllegalArgumentException("'name' can not be null");
        if (executor == null) throw new IllegalArgumentException("Adding null is not allowed");
        if (commands.containsKey(name)){
            throw new DuplicateException("Adding duplicating commands is not allowed");
        }
        commands.put(name, executor);
    }

    /**
     * Register command with help message
     * @param name Command name
     * @param executor Executor object which will be called
     * @param helpMessage Help message to be used for help request
     */
    public void registerCommandWithHelp(String name, Executor executor, String helpMessage){
        registerCommand(name, executor);
        // Stored only after registration succeeds; aliases get no help line.
        helpMessages.put(name, helpMessage);
    }

    /**
     * Parses line and invoke executor of the matching command
     * @param line String to be parsed
     * @throws ParseException If parsing error occurs
     */
    public void parse(String line){
        List<String> args = new ArrayList<>();
        // Splits on single spaces only, so repeated spaces give empty tokens, which are skipped;
        // tabs stay inside tokens.
        for (String arg : line.split(" ")){
            if (!arg.equals("")){
                // Only "--key=value" is split, at the first '=', so "--k=a=b" gives value "a=b";
                // "-k=v" stays one token.
                if (arg.startsWith("--") && arg.contains("=")){
                    String[] argp = arg.split("=", 2);
                    args.add(argp[0]);
                    args.add(argp[1]);
                }
                else args.add(arg);
            }
        }
        if (args.size() == 0) throw new ParseException("Can not parse empty line");
        // The command name must match a registered name or alias exactly, case included.
        if (!commands.containsKey(args.get(0))) throw new ParseException("Could not find'" +
                args.get(0) + "' command");

        Executor executor = commands.get(args.get(0));
        List<String> flags = parseFlags(args);
        Map<String, String> values = parseValues(args);

        executor.action(flags, values);
    }
}
