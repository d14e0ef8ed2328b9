package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for huibao submission and file upload.
 */
public interface HuiBaoContract {

    interface View extends IBaseView {

        void huiBaoSuccess();
        /**
         * Hands back the uploaded file's URL with the size given to upFile.
         */
        void upFileSuccess(String fileUrl, String size);
    }

    interface Model extends BaseModel {
        void huiBao(String pCustID, String pTeamID, String pContent, String pAnnexList, String pMemberIDs,  HttpCallback callback);

        /**
         * pImageBuf is the file in base64, pFileType its lower-case suffix.
         */
        void upFile(String pCustID, String pImageBuf, String pFileName, String pFileType, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void huiBao(String pCustID, String pTeamID, String pContent, String pAnnexList, String pMemberIDs);

        /**
         * size never reaches the Model; it returns through upFileSuccess.
         */
        public abstract void upFile(String pCustID, String pImageBuf, String pFileName, String pFileType, String size);
    }
}
