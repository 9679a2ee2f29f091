/*
 * Empty base type that the loading and prompts chat states extend.
 */
package app.textvideo.ui;

public abstract class AiState {
}
