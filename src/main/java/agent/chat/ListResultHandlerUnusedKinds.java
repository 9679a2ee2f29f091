// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// The default branch of agent.chat.ListResultHandler.invoke(), moved here verbatim: only mode 0 is
// built (RetryFailedCharacters' progress); no file builds another mode, and
// CharacterRedrawController.applyResults exists under no name.
package agent.chat;

/*
            default:
                CharacterRedrawController.applyResults(characterRedrawController, results, this.list, null, 28);
                return Unit.INSTANCE;
*/
