/*
 * Shows pattern images in a RecyclerView. Each row loads its asset as a bitmap with Glide into a
 * target tied to the holder, and a click listener receives the adapter, the position and the asset
 * name. The app instance and the name list are created lazily on first use, so the first
 * getItemCount call loads the list.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestBuilder
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.TextOnPhotosApp

class PatternsAdapter(
	val onItemClick: (view: View, position: Int, name: String) -> Unit
) :
	RecyclerView.Adapter<PatternsAdapter.PatternViewHolder>() {
	private val appContext: TextOnPhotosApp by lazy(AppInstanceHolder())
	private val patternNames: List<String> by lazy(PatternsProvider)

	class PatternViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
		val imageView: ImageView = itemView.findViewById(com.applovin.mediation.R.id.image_view)
	}

	override fun getItemCount(): Int = patternNames.size
	override fun onBindViewHolder(holder: PatternViewHolder, position: Int) {
		// The position comes from the holder, not from the position argument, and the same value
		// picks the asset name and goes to the click listener.
		val newPosition = holder.adapterPosition
		val assetName = patternNames[newPosition]

		FileStorage.IMAGE_EXTENSIONS
		val imageUrl = FileStorage.getAssetUrl(appContext, assetName)
		val requestBuilder: RequestBuilder<Bitmap> =
			com.bumptech.glide.Glide.with(appContext).asBitmap()
				.load(Uri.parse(imageUrl))
		val target: PatternImageTarget = PatternImageTarget(holder)
		requestBuilder.into(target)
		holder.itemView.setOnClickListener(PatternClickListener(this, newPosition, assetName))
	}


	/**
	 * attachToRoot is false because RecyclerView adds the item view to the parent itself.
	 */
	override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PatternViewHolder {
		val itemView: View =
			LayoutInflater.from(viewGroup.context).inflate(R.layout.patterns_items, viewGroup, false)

		return PatternViewHolder(itemView)
	}
}
