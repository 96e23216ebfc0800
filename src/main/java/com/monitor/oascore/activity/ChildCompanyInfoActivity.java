/*
 * Shows four cover-flow galleries of drawable images, and a tap on any item opens that image
 * through showImgDialog. On every resume, initView1 finds the four RecyclerCoverFlow views and
 * refills the four id lists. It then gives each view a new GalleryAdapter paired with its own
 * click callback and scrolls each gallery toward its middle item. Each list is shared by its
 * adapter and its callback, so the position an adapter reports maps straight to the drawable id
 * the callback shows.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.GalleryAdapter;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;

import java.util.ArrayList;
import java.util.List;

import recycler.coverflow.RecyclerCoverFlow;

public class ChildCompanyInfoActivity extends BaseImplActivity {

    /**
     * Cover-flow views paired by number with the adapters, lists and callbacks below; index 1 only
     * ever works with list 1, and so on.
     */
    private RecyclerCoverFlow send_recy1, send_recy2, send_recy3, send_recy4;
    private GalleryAdapter galleryAdapter1, galleryAdapter2, galleryAdapter3, galleryAdapter4;
    /**
     * Holds drawable resource ids, not images; this same instance goes to galleryAdapter1 and is
     * read by onItemClickCallback1, so both must see identical contents in identical order.
     */
    private List<Integer> softwareList1 = new ArrayList<>();
    private List<Integer> softwareList2 = new ArrayList<>();
    private List<Integer> softwareList3 = new ArrayList<>();
    private List<Integer> softwareList4 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because setup runs in onResume rather than onCreate, the lists are refilled and new
        // adapters are attached each time the activity comes back to the foreground.
        initView1();
    }

    private void initView1() {
        send_recy1 = findViewById(R.id.send_recy1);
        send_recy2 = findViewById(R.id.send_recy2);
        send_recy3 = findViewById(R.id.send_recy3);
        send_recy4 = findViewById(R.id.send_recy4);

        // runs on every resume, so start from empty lists
        softwareList1.clear();
        softwareList2.clear();
        softwareList3.clear();
        softwareList4.clear();

        // The four lists end up with 5, 8, 6 and 12 ids; the order added is the order shown and
        // the index each callback receives.
        softwareList1.add(R.drawable.icon_software_certificate1);
        softwareList1.add(R.drawable.icon_software_certificate2);
        softwareList1.add(R.drawable.icon_software_certificate3);
        softwareList1.add(R.drawable.icon_software_certificate4);
        softwareList1.add(R.drawable.icon_software_certificate5);

        softwareList2.add(R.drawable.brand1);
        softwareList2.add(R.drawable.brand2);
        softwareList2.add(R.drawable.brand3);
        softwareList2.add(R.drawable.brand4);
        softwareList2.add(R.drawable.brand5);
        softwareList2.add(R.drawable.brand6);
        softwareList2.add(R.drawable.brand7);
        softwareList2.add(R.drawable.brand8);

        softwareList3.add(R.drawable.operate5);
        softwareList3.add(R.drawable.operate0);
        softwareList3.add(R.drawable.operate2);
        softwareList3.add(R.drawable.operate1);
        softwareList3.add(R.drawable.operate3);
        softwareList3.add(R.drawable.operate4);

        softwareList4.add(R.drawable.icon_worker1);
        softwareList4.add(R.drawable.icon_worker2);
        softwareList4.add(R.drawable.icon_worker3);
        softwareList4.add(R.drawable.icon_worker4);
        softwareList4.add(R.drawable.icon_worker5);
        softwareList4.add(R.drawable.icon_worker6);
        softwareList4.add(R.drawable.icon_worker7);
        softwareList4.add(R.drawable.icon_worker8);
        softwareList4.add(R.drawable.icon_worker9);
        softwareList4.add(R.drawable.icon_worker10);
        softwareList4.add(R.drawable.icon_worker11);
        softwareList4.add(R.drawable.icon_worker12);

        // The callback fields are instance initializers, so they already hold their objects when
        // onResume first calls this method.
        galleryAdapter1 = new GalleryAdapter(softwareList1, onItemClickCallback1);

        send_recy1.setAdapter(galleryAdapter1);

        galleryAdapter2 = new GalleryAdapter(softwareList2, onItemClickCallback2);

        send_recy2.setAdapter(galleryAdapter2);

        galleryAdapter3 = new GalleryAdapter(softwareList3, onItemClickCallback3);

        send_recy3.setAdapter(galleryAdapter3);


        galleryAdapter4 = new GalleryAdapter(softwareList4, onItemClickCallback4);

        send_recy4.setAdapter(galleryAdapter4);

        // Integer division picks the scroll target: sizes 5, 8, 6 and 12 give positions 2, 4, 3
        // and 6, so an odd-length list lands on its exact middle and an even-length one on the
        // upper of its two middle items.
        send_recy1.smoothScrollToPosition(softwareList1.size() / 2);
        send_recy2.smoothScrollToPosition(softwareList2.size() / 2);
        send_recy3.smoothScrollToPosition(softwareList3.size() / 2);
        send_recy4.smoothScrollToPosition(softwareList4.size() / 2);
    }

    /**
     * Looks the tapped position up in softwareList1, so the position must lie within 0 to size
     * minus 1 of that list.
     */
    OnItemClickCallback onItemClickCallback1 = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showImgDialog(false, softwareList1.get(position));
        }
    };

    OnItemClickCallback onItemClickCallback2 = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showImgDialog(false, softwareList2.get(position));
        }
    };

    OnItemClickCallback onItemClickCallback3 = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showImgDialog(false, softwareList3.get(position));
        }
    };

    OnItemClickCallback onItemClickCallback4 = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showImgDialog(false, softwareList4.get(position));
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_child_company_info;
    }
}
