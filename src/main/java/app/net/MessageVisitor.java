/*
 * Callback given a ListIterator over Content items, which lets it move both ways and modify the
 * list.
 */
package app.net;

import java.util.ListIterator;

interface MessageVisitor {
    void visit(ListIterator<Content> msgs);
}
