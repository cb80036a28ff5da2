/*
 * Gives access to one unqualified ui child element and, through the nested UiImpl, to the three
 * optional children inside it: perspectives, attachmentRenderers and propertyGrouping. All
 * accessors lock monitor(), check the object is still attached with check_orphaned(), and then
 * find or add elements by QName through get_store(). Each child follows the same pattern of a
 * getter returning the element at index 0 or null, a setter that creates it if needed and copies
 * the value in, and an addNew method that always appends.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectivesDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UiDocumentBeanImpl extends XmlComplexContentImpl implements UiDocumentBean {
    /**
     * The namespace URI is empty, so the ui element is matched only when it has no namespace.
     */
    private static final QName UI_NAME = new QName("", "ui");

    public UiDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first ui child as the store's own object, so edits through it change this
     * document; null when absent.
     */
    public Ui getUi() {
        synchronized (monitor()) {
            check_orphaned();
            Ui target = null;
            target = (Ui) get_store().find_element_user(UI_NAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the ui element at index 0 when present and creates it otherwise, so setting twice
     * leaves one element holding the second value.
     */
    public void setUi(Ui ui) {
        synchronized (monitor()) {
            check_orphaned();
            Ui target = null;
            target = (Ui) get_store().find_element_user(UI_NAME, 0);
            if (target == null) {
                target = (Ui) get_store().add_element_user(UI_NAME);
            }
            // set() overwrites the stored element's contents with the argument's; the argument
            // object is not attached to the tree.
            target.set(ui);
        }
    }

    /**
     * Appends a new empty ui element every time, even when one exists; getUi() keeps returning the
     * first one.
     */
    public Ui addNewUi() {
        synchronized (monitor()) {
            check_orphaned();
            Ui target = null;
            target = (Ui) get_store().add_element_user(UI_NAME);
            return target;
        }
    }

    /**
     * The ui element's content: three optional child elements, each looked up by its own
     * unqualified QName.
     */
    public static class UiImpl extends XmlComplexContentImpl implements UiDocumentBean.Ui {
        /**
         * Each name uses an empty namespace URI, so children in any other namespace are not found
         * by these accessors.
         */
        private static final QName PERSPECTIVES_NAME = new QName("", "perspectives");
        private static final QName ATTACHMENTRENDERERS_NAME = new QName("", "attachmentRenderers");
        private static final QName PROPERTYGROUPING_NAME = new QName("", "propertyGrouping");

        public UiImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the perspectives child at index 0, or null when it is absent.
         */
        public PerspectivesDocumentBean.Perspectives getPerspectives() {
            synchronized (monitor()) {
                check_orphaned();
                PerspectivesDocumentBean.Perspectives target = null;
                target = (PerspectivesDocumentBean.Perspectives) get_store().find_element_user(PERSPECTIVES_NAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Creates the perspectives element on first use; otherwise its existing contents are
         * replaced by those of the argument.
         */
        public void setPerspectives(PerspectivesDocumentBean.Perspectives perspectives) {
            synchronized (monitor()) {
                check_orphaned();
                PerspectivesDocumentBean.Perspectives target = null;
                target = (PerspectivesDocumentBean.Perspectives) get_store().find_element_user(PERSPECTIVES_NAME, 0);
                if (target == null) {
                    target = (PerspectivesDocumentBean.Perspectives) get_store().add_element_user(PERSPECTIVES_NAME);
                }
                target.set(perspectives);
            }
        }

        /**
         * Always appends, so calling it when perspectives already exists adds a second element
         * that getPerspectives() will not return.
         */
        public PerspectivesDocumentBean.Perspectives addNewPerspectives() {
            synchronized (monitor()) {
                check_orphaned();
                PerspectivesDocumentBean.Perspectives target = null;
                target = (PerspectivesDocumentBean.Perspectives) get_store().add_element_user(PERSPECTIVES_NAME);
                return target;
            }
        }

        /**
         * Returns the first attachmentRenderers child, or null when none is present.
         */
        public AttachmentRenderersDocumentBean.AttachmentRenderers getAttachmentRenderers() {
            synchronized (monitor()) {
                check_orphaned();
                AttachmentRenderersDocumentBean.AttachmentRenderers target = null;
                target = (AttachmentRenderersDocumentBean.AttachmentRenderers) get_store().find_element_user(ATTACHMENTRENDERERS_NAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds or creates attachmentRenderers at index 0 and then copies the given value into it.
         */
        public void setAttachmentRenderers(AttachmentRenderersDocumentBean.AttachmentRenderers attachmentRenderers) {
            synchronized (monitor()) {
                check_orphaned();
                AttachmentRenderersDocumentBean.AttachmentRenderers target = null;
                target = (AttachmentRenderersDocumentBean.AttachmentRenderers) get_store().find_element_user(ATTACHMENTRENDERERS_NAME, 0);
                if (target == null) {
                    target = (AttachmentRenderersDocumentBean.AttachmentRenderers) get_store().add_element_user(ATTACHMENTRENDERERS_NAME);
                }
                target.set(attachmentRenderers);
            }
        }

        /**
         * Appends a new empty attachmentRenderers element without checking for an existing one.
         */
        public AttachmentRenderersDocumentBean.AttachmentRenderers addNewAttachmentRenderers() {
            synchronized (monitor()) {
                check_orphaned();
                AttachmentRenderersDocumentBean.AttachmentRenderers target = null;
                target = (AttachmentRenderersDocumentBean.AttachmentRenderers) get_store().add_element_user(ATTACHMENTRENDERERS_NAME);
                return target;
            }
        }

        /**
         * Returns the first propertyGrouping child, or null when none is present.
         */
        public PropertyGroupingDocumentBean.PropertyGrouping getPropertyGrouping() {
            synchronized (monitor()) {
                check_orphaned();
                PropertyGroupingDocumentBean.PropertyGrouping target = null;
                target = (PropertyGroupingDocumentBean.PropertyGrouping) get_store().find_element_user(PROPERTYGROUPING_NAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds or creates propertyGrouping at index 0 and then copies the given value into it, so
         * only the first element is ever written.
         */
        public void setPropertyGrouping(PropertyGroupingDocumentBean.PropertyGrouping propertyGrouping) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyGroupingDocumentBean.PropertyGrouping target = null;
                target = (PropertyGroupingDocumentBean.PropertyGrouping) get_store().find_element_user(PROPERTYGROUPING_NAME, 0);
                if (target == null) {
                    target = (PropertyGroupingDocumentBean.PropertyGrouping) get_store().add_element_user(PROPERTYGROUPING_NAME);
                }
                target.set(propertyGrouping);
            }
        }

        /**
         * Appends a new empty propertyGrouping element and returns it for the caller to fill in.
         */
        public PropertyGroupingDocumentBean.PropertyGrouping addNewPropertyGrouping() {
            synchronized (monitor()) {
                check_orphaned();
                PropertyGroupingDocumentBean.PropertyGrouping target = null;
                target = (PropertyGroupingDocumentBean.PropertyGrouping) get_store().add_element_user(PROPERTYGROUPING_NAME);
                return target;
            }
        }
    }
}
