/*
 * Implements IIdentifierListener and declares no members of its own.
 */
package app.identifier;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class IdentifierCallback implements IIdentifierListener {
}
