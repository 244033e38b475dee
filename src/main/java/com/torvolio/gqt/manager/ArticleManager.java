/*
 * Lazily loaded, process-wide cache of the article groups. The first caller runs the fetch on a
 * new thread and blocks on it while holding the manager's lock, so concurrent callers wait and
 * only one fetch runs at a time. Once a list is stored, later calls return it without contacting
 * the server.
 */
package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.ArticleGroup;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The reading articles, in their groups, fetched from the server on first use and kept.
 */
public class ArticleManager {

    private static final ArticleManager INSTANCE = new ArticleManager();

    private List<ArticleGroup> articleGroups;

    private ArticleManager() {
    }

    public static ArticleManager getInstance() {
        return INSTANCE;
    }

    /**
     * The article groups. The first call fetches them on a worker thread and waits for it; a
     * failed fetch throws and is tried again on the next call.
     */
    public synchronized List<ArticleGroup> getArticleGroups() {
        if (articleGroups == null) {
            FutureTask<List<ArticleGroup>> fetch = new FutureTask<List<ArticleGroup>>(() ->
                    CourseRepository.check(ApiServices.getsOlderScreenService().loadArticleGroups()).articleGroups);
            new Thread(fetch).start();
            try {
                // Only a successful result is stored, so articleGroups stays null after a failure.
                articleGroups = fetch.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }
        return articleGroups;
    }
}
