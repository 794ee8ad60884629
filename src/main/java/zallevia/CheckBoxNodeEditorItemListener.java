/*
 * Ends editing on the wrapped editor whenever the checkbox's item state changes, calling
 * fireEditingStopped only after stopCellEditing reports success.
 */
package zallevia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxNodeEditorItemListener implements ItemListener {
    
    final Gyom9101.CheckBoxNodeEditor editor ;
    
    CheckBoxNodeEditorItemListener(Gyom9101.CheckBoxNodeEditor editor) {
        this.editor = editor ;
    }
    
//    implementation of ItemListener interface
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // A false result leaves the edit open, and nothing is fired.
        if (editor.stopCellEditing()) {
            editor.fireEditingStopped();
        }
    }
}
