package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for BRVAH's BaseQuickAdapter (the library is not served): a list adapter over one row
 * layout with header views, item and child-view click listeners and a load-more module.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER_VIEW = 0x10000111;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    private final int layoutResId;
    public List<T> data;
    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener childClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private LinearLayout headerLayout;
    private RecyclerView recyclerView;
    /**
     * Unlike BRVAH, whose load-more module exists only for adapters implementing its
     * LoadMoreModule interface and adds a footer row, every adapter here gets one and no footer
     * row is ever counted.
     */
    public final LoadMoreModule loadMoreModule = new LoadMoreModule(this);
    /** The row animation of adapters that implement AnimationModule. */
    private final BaseModule animationModule = this instanceof AnimationModule ? ((AnimationModule) this).addModule(this) : null;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        return recyclerView.getContext();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the whole list. */
    public void setData(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        loadMoreModule.reset();
        notifyDataSetChanged();
    }

    /** Replaces the item at index. */
    public void setData(int index, T item) {
        if (index < data.size()) {
            data.set(index, item);
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyItemRangeInserted(data.size() - list.size() + getHeaderLayoutCount(), list.size());
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout.addView(view);
            notifyItemInserted(0);
        } else {
            headerLayout.addView(view);
        }
    }

    /**
     * Unlike BRVAH, this neither notifies the removal nor stops counting the header, so an emptied
     * header layout stays as row 0.
     */
    public void removeAllHeaderView() {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeAllViews();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + getHeaderLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // In a grid, the header row spans the full width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == HEADER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return new BaseViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (childClickListener != null && position >= 0) {
                        childClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (animationModule != null && holder.getItemViewType() != HEADER_VIEW) {
            animationModule.onRowShown(holder);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        int index = position - getHeaderLayoutCount();
        convert((VH) holder, data.get(index));
        loadMoreModule.onBound(index);
    }

    /**
     * Load-more: when the last row is bound and loading more is enabled (and automatic), asks the
     * listener for the next page once until end(...) or loadMoreComplete() is called.
     */
    public static final class LoadMoreModule {
        public interface OnLoadMoreListener {
            void onLoadMore();
        }

        private final BaseQuickAdapter<?, ?> adapter;
        private OnLoadMoreListener listener;
        private boolean enableLoadMore = true;
        private boolean autoLoadMore = true;
        private boolean enableLoadMoreIfNotFullPage = true;
        private boolean loading;
        private boolean ended;

        LoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
            this.adapter = adapter;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        public boolean isEnableLoadMore() {
            return enableLoadMore;
        }

        public void setEnableLoadMore(boolean enable) {
            enableLoadMore = enable;
        }

        public boolean isAutoLoadMore() {
            return autoLoadMore;
        }

        public void setAutoLoadMore(boolean auto) {
            autoLoadMore = auto;
        }

        public boolean isEnableLoadMoreIfNotFullPage() {
            return enableLoadMoreIfNotFullPage;
        }

        /**
         * BRVAH reads this flag to halt load-more when the first page does not fill the list; this
         * stub only stores it.
         */
        public void setEnableLoadMoreIfNotFullPage(boolean enable) {
            enableLoadMoreIfNotFullPage = enable;
        }

        /** The page has loaded; more may follow. */
        public void loadMoreComplete() {
            loading = false;
        }

        /** Loading the page failed; the next bind may try again. */
        public void loadMoreFail() {
            loading = false;
        }

        /** No more pages: load-more stops until the list is set anew. */
        public void end(boolean gone) {
            loading = false;
            ended = true;
        }

        void reset() {
            loading = false;
            ended = false;
        }

        /**
         * BRVAH triggers on binding its footer, less a preload count; here binding the last data
         * row triggers, posted to the attached RecyclerView.
         */
        void onBound(int index) {
            if (listener != null && enableLoadMore && autoLoadMore && !loading && !ended
                    && index == adapter.data.size() - 1) {
                loading = true;
                adapter.recyclerView.post(listener::onLoadMore);
            }
        }
    }
}
