/*
 * Callback taking a CarrierLogin and a commonmark Node, registered per node class in
 * VisitorRegistry.
 */
package markdown;

import org.commonmark.node.Node;

import app.callback4.CarrierLogin;

/** @noinspection ALL*/
public interface NodeVisitor {
    void visit(CarrierLogin carrierLogin, Node node);
}
