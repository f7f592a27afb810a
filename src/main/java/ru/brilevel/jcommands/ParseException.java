package ru.brilevel.jcommands;

/**
 * Thrown when a command line can not be parsed
 */
public class ParseException extends RuntimeException {
    /**
     * @param message Description of the parsing error
     */
    public ParseException(String message){
        // Unchecked, so callers of parse need not declare or catch it.
        super(message);
    }
}
