/*
 * Lets the user view and edit a client's segmentation, made of a set of labels, one font and one
 * segment, and save it to the server. onCreate asks clientsDatasource for master data, which
 * arrives in onDMSAvailableEvent; until then the three choice cards do nothing on click. The
 * dialogs are built once in onCreateView with placeholder items, and each click swaps in the
 * current master names. A picked position therefore indexes the same master list, and the choice
 * is written straight into segmentation. Saving shows a non-cancelable progress dialog and sends
 * segmentation with clientId, and the update or failure event closes that dialog.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.dto.ws.FontDTO;
import es.braratra.bebeyond.service.dto.ws.LabelDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ClientsDetailSegmentationFragment extends BaseFragment {

    private static final String SEG_PARAM = "seg_param";

    private static final String ID_PARAM = "id_param";

    /**
     * Read from the arguments in onCreate and sent with every save; stays null when the fragment
     * has no arguments.
     */
    private Long clientId;

    @InjectView(R.id.sv_seg_container)
    ScrollView container;

    @InjectView(R.id.tv_label)
    TextView tvLabel;

    @InjectView(R.id.tv_font)
    TextView tvFont;

    @InjectView(R.id.tv_segment)
    TextView tvSegment;

    @Inject
    ClientsDatasource clientsDatasource;

    /**
     * The object being edited; never null after onCreate, and the dialog callbacks change it in
     * place, so a save sends whatever was picked.
     */
    private SegmentationDTO segmentation;

    private MaterialDialog labelsMultiDialog;

    private MaterialDialog fontSingleDialog;

    private MaterialDialog segmentatioSingleDialog;

    private List<LabelDTO> selectedLabels;

    private FontDTO selectedFont;

    private SegmentDTO selectedSegment;

    /**
     * Checked positions in the labels dialog; starts empty, so nothing is pre-checked until master
     * data arrives and existing labels are matched.
     */
    private Integer[] selectedTags;

    private MaterialDialog progressDialog;

    public ClientsDetailSegmentationFragment() {
    }


    public static ClientsDetailSegmentationFragment newInstance(SegmentationDTO segmentation, Long id) {
        ClientsDetailSegmentationFragment fragment = new ClientsDetailSegmentationFragment();
        Bundle args = new Bundle();
        args.putSerializable(SEG_PARAM, segmentation);
        args.putLong(ID_PARAM, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until onDMSAvailableEvent; the click handlers check it, and the dialog callbacks index
     * into its lists, which they can do because the dialogs only open once it is set.
     */
    private DMSegmentationDTO masterData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedTags = new Integer[0];
        selectedLabels = new ArrayList<LabelDTO>();

        // The result of this request is handled in onDMSAvailableEvent; clientsDatasource must
        // already be injected at this point.
        clientsDatasource.getSegMasterData();

        if (getArguments() != null) {
            segmentation = (SegmentationDTO) getArguments().getSerializable(SEG_PARAM);
            clientId = getArguments().getLong(ID_PARAM);
        }
        // A client with no segmentation yet gets an empty one, which the choices below fill in.
        if (segmentation == null) {
            segmentation = new SegmentationDTO();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(segmentation != null) {

            tvFont.setText(segmentation.getFont() != null ? segmentation.getFont().getName() : "");

            tvSegment.setText(segmentation.getSegment() != null ? segmentation.getSegment().getName() : "");

            // An empty or missing label list leaves tvLabel at its layout text.
            if(segmentation.getLabels() != null && segmentation.getLabels().size() > 0)
                tvLabel.setText(getResources().getString(R.string.n_selected_tags, segmentation.getLabels().size()));

        }

        // The item arrays given to all three dialogs are placeholders that the click handlers
        // replace with master names before each show.
        labelsMultiDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .positiveText(R.string.done_u)
                .items(R.array.task_mock_items)
                .itemsCallbackMultiChoice(selectedTags, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(final MaterialDialog dialog, final Integer[] which, CharSequence[] text) {

                        // which holds the checked positions in the master label list, for example
                        // [0, 2].
                        selectedTags = which;
                        if (which.length > 0) {
                            tvLabel.setText(getResources().getString(R.string.n_selected_tags, which.length));
                        } else {
                            tvLabel.setText(getResources().getString(R.string.choose_tasgs_c));
                        }

                        // Keep the labels whose positions were selected
                        if(masterData.getLabels() != null){

                            // Keeps each master label whose position is in which: with master
                            // labels [A, B, C] and which [0, 2], the result is [A, C]. indexOf
                            // finds the first equal element, so two equal labels both map to the
                            // first position.
                            selectedLabels = new ArrayList<LabelDTO>(Collections2.filter(masterData.getLabels(), new Predicate<LabelDTO>() {
                                @Override
                                public boolean apply(LabelDTO input) {
                                    return Arrays.asList(which).contains(masterData.getLabels().indexOf(input));
                                }
                            }));

                            // The segmentation's labels are replaced by the new list, not merged
                            // with the old ones.
                            ClientsDetailSegmentationFragment.this.segmentation.setLabels(selectedLabels);
                        }

                        return false;
                    }
                })
                .build();

        fontSingleDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        tvFont.setText(text);
                        // which is a position in the names that onFontClicked set from this same
                        // fonts list, so it selects the matching FontDTO.
                        selectedFont = masterData.getFonts().get(which);

                        ClientsDetailSegmentationFragment.this.segmentation.setFont(selectedFont);
                    }

                })
                .build();

        segmentatioSingleDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        tvSegment.setText(text);
                        // Same position mapping as the font dialog, using the names set by
                        // onSegmentClicked.
                        selectedSegment = masterData.getSegments().get(which);

                        ClientsDetailSegmentationFragment.this.segmentation.setSegment(selectedSegment);
                    }

                })
                .build();

        return view;
    }

    /**
     * Maps the segmentation's labels to their positions in the master list by name, for
     * pre-checking the labels dialog. Each label takes the first master label with an equal name,
     * and labels with no match are skipped: for master [A, B, C] and labels [C, X] the result is
     * [2]. Returns an empty array while either list is missing.
     */
    public Integer[] selectedTagsIntegers(){
        ArrayList<Integer> tags = new ArrayList<>();
        if(masterData != null && masterData.getLabels() != null && segmentation != null && segmentation.getLabels() != null) {
            for (int i = 0; i < segmentation.getLabels().size(); i++) {
                for (int j = 0; j < masterData.getLabels().size(); j++) {
                    if (masterData.getLabels().get(j).getName().equals(segmentation.getLabels().get(i).getName())) {
                        tags.add(j);
                        break;
                    }
                }
            }
        }
        return tags.toArray(new Integer[tags.size()]);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_detail_segmentation;
    }


    @OnClick(R.id.clCtnLabels)
    public void onLabelsClicked(){
        // Without master data the click does nothing; names are reloaded on every click so the
        // dialog's positions line up with masterData.getLabels().
        if(masterData != null && masterData.getLabels() != null) {
            List<CharSequence> labelsName = new ArrayList<CharSequence>(Collections2.transform(masterData.getLabels(), new Function<LabelDTO, CharSequence>() {
                public CharSequence apply(LabelDTO from) {
                    return from.getName();
                }
            }));
            labelsMultiDialog.setItems(labelsName.toArray(new CharSequence[0]));
            labelsMultiDialog.show();
        }
    }

    @OnClick(R.id.card_font)
    public void onFontClicked(){
        // Same as onLabelsClicked, for the fonts in the single-choice dialog.
        if(masterData != null && masterData.getFonts() != null) {
            List<CharSequence> fontsName = new ArrayList<CharSequence>(Collections2.transform(masterData.getFonts(), new Function<FontDTO, CharSequence>() {
                public CharSequence apply(FontDTO from) {
                    return from.getName();
                }
            }));
            fontSingleDialog.setItems(fontsName.toArray(new CharSequence[0]));
            fontSingleDialog.show();
        }
    }

    @OnClick(R.id.card_segment)
    public void onSegmentClicked(){
        if(masterData != null && masterData.getSegments() != null) {
            List<CharSequence> segmentsName = new ArrayList<CharSequence>(Collections2.transform(masterData.getSegments(), new Function<SegmentDTO, CharSequence>() {
                public CharSequence apply(SegmentDTO from) {
                    return from.getName();
                }
            }));
            segmentatioSingleDialog.setItems(segmentsName.toArray(new CharSequence[0]));
            segmentatioSingleDialog.show();
        }
    }

    @Subscribe
    public void onDMSAvailableEvent(DMSAvailableEvent event) {
        // After the master data is replaced, the client's existing labels are pre-checked by
        // matching names, so opening the dialog shows what the client already has.
        masterData = event.getMasterData();

        if(segmentation != null && segmentation.getLabels() != null){
            labelsMultiDialog.setSelectedIndices(selectedTagsIntegers());
        }
    }


    @OnClick(R.id.btn_save_seg)
    public void onSaveSegClick() {
        // The progress dialog cannot be cancelled by the user, so it stays until
        // onWsDismissDialogEvent or onResultFailure dismisses it.
        progressDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 100)
                .content(getString(R.string.saving_data))
                .cancelable(false)
                .build();
        progressDialog.show();

        // Sends the segmentation as edited in the dialogs, even when nothing was changed.
        clientsDatasource.updateSegmentation(segmentation, clientId);
    }

    @Subscribe
    public void onSegUpdatedEvent(SegUpdatedEvent event) {
        // Otto hands this post to every subscriber for the event type, including this fragment's
        // onWsDismissDialogEvent, which closes the progress dialog.
        bus.post(new WsDismissDialogEvent(""));
        // The null check covers an event that arrives after the fragment has detached.
        if(getActivity() != null) {
            new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.information))
                    .content(getResources().getString(R.string.seg_updated))
                    .positiveText(getResources().getString(R.string.ok))
                    .show();
            // The host is cast to ClientDetailActivity, so this fragment must live in that
            // activity.
            ((ClientDetailActivity) getActivity()).setRefresh(true);
        }
    }

    @Subscribe
    public void onWsDismissDialogEvent(WsDismissDialogEvent event) {
        // Closes the dialog opened by onSaveSegClick.
        progressDialog.dismiss();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // A failed save must not leave the non-cancelable progress dialog open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
