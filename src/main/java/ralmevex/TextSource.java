/*
 * Abstract base for anything that supplies a string through getText.
 */
package ralmevex;

public abstract class TextSource {
    public abstract String getText();
}
