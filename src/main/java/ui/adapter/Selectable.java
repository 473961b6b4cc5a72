/*
 * Declares an empty package-private marker interface with nothing to implement.
 */
package ui.adapter;

interface Selectable {

}
