package com.mitetec;

import javax.swing.tree.TreeModel;

/**
 * This interface represents a TreeTableModel: the tree model's
 * part is exposed as a regular TreeModel and we add the methods of
 * a regular TableModel to access table's content.
 *
 */
public interface TreeTableModel extends TreeModel {	

	/**
	* Return TableModel's columns count.
	*/
	public abstract int getColumnCount();

	/**
	* Return the desired column's name.
	*
	* @param column Column index
	*/
	public abstract String getColumnName( int column );	    

	/**
	* Return the desired column's class.
	*/
	public abstract Class getColumnClass( int column );

	/**
	* Return the value found at intersection of specified column
	* and specified node.
	*/
	public abstract Object getValueAt( Object node, int column );

	/**
	 * Returns true if the cell at node and column
	 * is editable.
	 * @param node the node of the cell.
	 * @param aColumn the column index of the cell.
	 * @return true if the cell is editable
	 */
	public boolean isCellEditable( Object node, int aColumn );

	/**
	* Set the value for desired node and index.
	*/
	public abstract void setValueAt( Object value, Object node, int column );

}
