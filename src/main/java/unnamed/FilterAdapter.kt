/*
 * Shows one small copy of the image per colour matrix in AppRestarter.colorMatrices, each drawn
 * through its matrix as a colour filter. The bitmap is decoded once and shared by every row.
 * selectedPosition decides which row is marked selected, and each row's click listener is built
 * with that flag, the adapter, the row's position and its matrix.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.iamdeveloper.textonphoto.R

/**
 * The filters: the image, small, under each of the colour-matrix presets; a tap on one that is not
 * selected applies it.
 */
class FilterAdapter(imagePath: String, @JvmField var itemClickListener: ((android.view.View?, Int, FloatArray) -> Unit)?) :
    RecyclerView.Adapter<FilterAdapter.ViewHolder>() {
    @JvmField
    var selectedPosition = 0
    /**
     * inSampleSize 8 decodes an eighth of each side, so a 4000×3000 image becomes 500×375;
     * decodeFile gives null when the file cannot be decoded.
     */
    private val thumbnail = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply { inSampleSize = 8 })

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_items, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val effect = AppRestarter.colorMatrices[position]
        holder.imageView.setImageBitmap(thumbnail)
        holder.imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix(effect))
        holder.imageView.isSelected = position == selectedPosition
        // The listener is rebuilt on each bind, so its selected flag holds only as of this bind;
        // rows must be rebound after selectedPosition changes.
        holder.imageView.setOnClickListener(EffectClickListener(position == selectedPosition, this, position, effect))
    }

    override fun getItemCount() = AppRestarter.colorMatrices.size
}
