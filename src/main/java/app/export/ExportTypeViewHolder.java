/*
 * RecyclerView holder that passes the binding's root view up as itemView and keeps the
 * IteSttExportTypeBinding so adapters can reach the row's child views directly.
 */
package app.export;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.IteSttExportTypeBinding;

public final class ExportTypeViewHolder extends RecyclerView.ViewHolder {
    public final IteSttExportTypeBinding binding;

    public ExportTypeViewHolder(IteSttExportTypeBinding iteSttExportTypeBinding) {
        super(iteSttExportTypeBinding.getRoot());
        this.binding = iteSttExportTypeBinding;
    }
}
