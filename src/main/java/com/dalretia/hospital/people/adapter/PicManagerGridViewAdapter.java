/*
 * Shows a grid of picture paths as thumbnails, each with a delete button, followed by one trailing
 * add tile while fewer than nine pictures are held. getView decodes each path through PicUtils and
 * passes delete taps to a DeletePicInter listener registered with setDeleteClick. refreshList
 * swaps the backing list and redraws the grid.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.utils.PicUtils;

import java.util.List;

public class PicManagerGridViewAdapter extends BaseAdapter {

    private DeletePicInter deletePicInter;

    private List<String> picList;
    private LayoutInflater layoutInflater;
    private Context context;

    public PicManagerGridViewAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows only the add tile.
        if (picList == null) {
            return 1;
        } else {
            // At exactly nine pictures the add tile is dropped; below that, three pictures give
            // four cells, the fourth being the add tile.
            if (picList.size() == 9) {
                return 9;
            }
            return picList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PicViewHolder holder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.layout_gv_pic, null);
            holder = new PicViewHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.iv_delete = (RelativeLayout) convertView
                    .findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }


        // The add tile sits at index size, so with three pictures position 3 shows the add image
        // and hides the delete button.
        if (isShowAddItem(position)) {
            holder.iv_pic.setImageResource(R.drawable.bt_add_pic);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            // The listener is replaced on every bind, so a recycled view reports its current
            // position; setDeleteClick must have been called before any tap, since onClick calls
            // the listener directly.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePicInter.setDelete(position);

                }
            });
            holder.iv_delete.setVisibility(View.VISIBLE);
            // Each bind decodes the file at 320 by 320 and then compresses the result, with
            // nothing cached between binds.
            Bitmap bitmap = PicUtils.convertToBitmap(picList.get(position), 320,
                    320);
            Bitmap compressImage = PicUtils.compressImage(bitmap);
            holder.iv_pic.setImageBitmap(compressImage);
        }
        return convertView;
    }


    /**
     * Compares against the list size, treating a null list as size zero.
     */
    private boolean isShowAddItem(int position) {
        int size = picList == null ? 0 : picList.size();
        return position == size;
    }

    // 更新当前界面的图片
    public void refreshList(List<String> pic) {
        // Keeps the given list reference, so later changes to that list show on the next redraw.
        this.picList = pic;
        notifyDataSetChanged();
    }


    class PicViewHolder {
        ImageView iv_pic;
        RelativeLayout iv_delete;
    }


    /**
     * 删除点击事件返回
     */
    public void setDeleteClick(DeletePicInter d) {
        deletePicInter = d;
    }

    public interface DeletePicInter {
        void setDelete(int position);
    }


}
