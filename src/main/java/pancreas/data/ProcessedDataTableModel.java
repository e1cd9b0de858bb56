/*
 * Fills a Swing table from the static ProcessedData store: headers once at construction, and every
 * row anew on each load call, which first clears the existing rows.
 */
package pancreas.data;

import javax.swing.table.DefaultTableModel;

public class ProcessedDataTableModel extends DefaultTableModel {

    public ProcessedDataTableModel() {
        columnIdentifiers.addAll( ProcessedData.getColumnIdentifiers() );
    }

    public void loadProcessedData() {
        setRowCount(0);
        for (int i = 0; i < ProcessedData.size(); i++) {
            addRow(ProcessedData.getRowElement(i));
        }
    }

}
