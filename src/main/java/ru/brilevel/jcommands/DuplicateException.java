package ru.brilevel.jcommands;

/**
 * Thrown when a command is registered under a name that is already taken
 */
public class DuplicateException extends RuntimeException {
    /**
     * @param message Description of the duplicate
     */
    public DuplicateException(String message){
        // Unchecked, so callers of registerCommand need not declare it.
        super(message);
    }
}
