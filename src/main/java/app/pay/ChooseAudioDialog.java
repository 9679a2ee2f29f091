package app.pay;

/**
 * Chrome proxy of the Alipay H5 payment window: the page stack ({@link PayWebStack}) hands itself
 * to its web view window (setChromeProxy) so title and prompt events of the page reach it. No
 * member is called through this type; the window's chrome handler casts to PayWebStack.
 */
public interface ChooseAudioDialog {
}
