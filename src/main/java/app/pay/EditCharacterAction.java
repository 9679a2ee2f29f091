package app.pay;

/**
 * Event proxy of the Alipay H5 payment window: the window's listener for its title-bar buttons
 * (setWebEventProxy). The page stack ({@link PayWebStack}) is the one implementer; the button
 * handler casts the listener back to it to go back or finish the payment page.
 */
public interface EditCharacterAction {
}
