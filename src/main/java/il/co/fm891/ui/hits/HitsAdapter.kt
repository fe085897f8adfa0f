/*
 * Lists tracks as tappable rows that show name, artist, album and cover art. Each Track is
 * converted to a Playing when it is bound, and that object fills the row and is passed to the
 * caller's listener on tap. The list is given in the constructor.
 */
package il.co.fm891.ui.hits

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import il.co.fm891.R
import il.co.fm891.repo.model.Playing
import il.co.fm891.repo.model.Track

class HitsAdapter(  var context: Context,
                    var list: List<Track>,
                    val listener : (Playing) -> Unit
) : RecyclerView.Adapter<HitsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.play_entry, parent, false) as ConstraintLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = list[position]
        // playble() produces the Playing that feeds both the row text and the tap callback.
        val playing = track.playble()

        val trackText : TextView = holder.layout.findViewById(R.id.trackTitle)
        val trackArtist : TextView = holder.layout.findViewById(R.id.trackArtist)
        val trackDate : TextView = holder.layout.findViewById(R.id.trackDate)
        // This adapter reuses the play_entry layout but draws art into trackArt, not the
        // trackCover view the feed uses.
        val trackImage : ImageView = holder.layout.findViewById(R.id.trackArt)

        trackText.text = playing.name
        trackArtist.text = playing.artist
        trackDate.text = playing.album
        Picasso.get().load(Uri.parse(playing.art)).into(trackImage)

        holder.layout.setOnClickListener {
            // Passes the Playing built during this bind, so a tap reports the track shown in this
            // row.
            listener.invoke(playing)
        }

    }

    override fun getItemCount() : Int  = list.size

    class ViewHolder (val layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)
}
