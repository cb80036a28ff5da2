-- Collections of the repository.
CREATE TABLE ry_collection(
	m_ownerLowerCase NVARCHAR(255) NOT NULL,
	m_owner NVARCHAR(255) NOT NULL,
	m_domainId VARCHAR(255),
	m_deleted CHAR(1) NOT NULL,
	m_path NVARCHAR(1000) NOT NULL,
	m_description NVARCHAR(1000),
	m_contentType VARCHAR(255),
	m_originUrl VARCHAR(511),
	m_title NVARCHAR(255),
	m_binary CHAR(1),
	m_cached CHAR(1),
	m_checksum BIGINT,
	m_revision_number BIGINT NOT NULL,
	m_revision_timestamp BIGINT NOT NULL,
	m_revision_timestampTo BIGINT,
	m_revision_creator NVARCHAR(255),
	m_revision_label NVARCHAR(255),
	m_revision_lastDataRevision BIGINT,
	id BIGINT NOT NULL,
	name NVARCHAR(255) NOT NULL,
	fk_inCollection BIGINT,
	builtinTableName VARCHAR(30),
	deletedFlag BIGINT NOT NULL,
	m_extensions VARBINARY(MAX),
	CONSTRAINT pk_collectio_1 PRIMARY KEY (id)) ;

CREATE INDEX ix_collec_inColl ON ry_collection(fk_inCollection);

CREATE TABLE ry_artifactType(
	id VARCHAR(63) NOT NULL,
	humanReadableName NVARCHAR(255),
	CONSTRAINT pk_artifactT_2 PRIMARY KEY (id)) ;

CREATE TABLE ry_docRel(
	id BIGINT NOT NULL,
	sourceUuid VARCHAR(36),
	targetPath NVARCHAR(1000),
	sourceId BIGINT,
	sourceRevision BIGINT,
	sourceRevisionTo BIGINT,
	targetUuid VARCHAR(36),
	targetId BIGINT,
	targetRevision BIGINT,
	targetRevisionTo BIGINT,
	rtype NVARCHAR(255),
	useType NVARCHAR(255),
	state VARCHAR(20),
	deleted CHAR(1),
	targetDeleted CHAR(1),
	obsolete CHAR(1),
	createdOn BIGINT,
	obsoletedOn BIGINT,
	extensions VARBINARY(MAX),
	CONSTRAINT pk_docRel_3 PRIMARY KEY (id)) ;

CREATE INDEX ix_docRel_source ON ry_docRel(sourceId);

CREATE TABLE shared_ace(
	id BIGINT NOT NULL,
	action VARCHAR(20) NOT NULL,
	category VARCHAR(20) NOT NULL,
	name NVARCHAR(255) NOT NULL,
	resourceId BIGINT NOT NULL,
	roleDomainId VARCHAR(255),
	CONSTRAINT pk_shared_ac_4 PRIMARY KEY (id)) ;

CREATE INDEX ix_ace_resourceId ON shared_ace(resourceId);

CREATE TABLE ry_resource_desc_segments(
	id BIGINT NOT NULL,
	segm_text NVARCHAR(2000),
	fk_ry_resource BIGINT NOT NULL,
	CONSTRAINT pk_resource__5 PRIMARY KEY (id)) ;

CREATE TABLE ry_resourceETag(
	uuid VARCHAR(36) NOT NULL,
	etag VARCHAR(255),
	CONSTRAINT pk_resourceE_6 PRIMARY KEY (uuid)) ;

CREATE TABLE ry_dataAttachment(
	id BIGINT NOT NULL,
	location_val NVARCHAR(1000),
	originUrl_useType NVARCHAR(255),
	originUrl_href NVARCHAR(1000),
	isCached_val CHAR(1),
	checksum_val BIGINT,
	filename_val NVARCHAR(255),
	contentType_val VARCHAR(255),
	syncLastChecked BIGINT,
	dataLength_val BIGINT,
	syncStatus VARCHAR(255),
	CONSTRAINT pk_dataAttac_7 PRIMARY KEY (id)) ;

CREATE TABLE ry_dataAttachment_Rev(
	id BIGINT NOT NULL,
	location_val NVARCHAR(1000),
	originUrl_useType NVARCHAR(255),
	originUrl_href NVARCHAR(1000),
	isCached_val CHAR(1),
	checksum_val BIGINT,
	filename_val NVARCHAR(255),
	contentType_val VARCHAR(255),
	syncLastChecked BIGINT,
	dataLength_val BIGINT,
	syncStatus VARCHAR(255),
	fk_ry_dataAttachment BIGINT,
	CONSTRAINT pk_dataAttac_8 PRIMARY KEY (id)) ;

CREATE TABLE ry_providerProperties(
	id BIGINT NOT NULL,
	readyForConsumption_val CHAR(1),
	CONSTRAINT pk_providerP_9 PRIMARY KEY (id)) ;

CREATE TABLE ry_providerProperties_Rev(
	id BIGINT NOT NULL,
	readyForConsumption_val CHAR(1),
	fk_ry_provdrProperties BIGINT,
	CONSTRAINT pk_providerP_10 PRIMARY KEY (id)) ;

CREATE TABLE ry_dataRel(
	id BIGINT NOT NULL,
	sourceUuid VARCHAR(36),
	relationName NVARCHAR(255),
	rawTargetLocationPath NVARCHAR(1000),
	CONSTRAINT pk_dataRel_11 PRIMARY KEY (id)) ;

CREATE TABLE ry_sequences(
	name NVARCHAR(1000) NOT NULL,
	val BIGINT NOT NULL,
	step BIGINT NOT NULL,
	CONSTRAINT pk_sequences_12 PRIMARY KEY (name)) ;

CREATE TABLE ry_taxTModel(
	id BIGINT NOT NULL,
	tModelKey NVARCHAR(255),
	tModelKeyLower NVARCHAR(255),
	tModelKeyV2Lower NVARCHAR(255),
	fk_inTaxonomy BIGINT,
	sortCategories CHAR(1),
	isUddiComp CHAR(1),
	d_name NVARCHAR(255),
	data VARBINARY(MAX),
	CONSTRAINT pk_taxTModel_13 PRIMARY KEY (id)) ;

CREATE TABLE ry_taxCategory(
	id BIGINT NOT NULL,
	fk_tModelId BIGINT,
	tModelKeyLower NVARCHAR(255),
	keyName NVARCHAR(255),
	keyValue NVARCHAR(255),
	fk_parentId BIGINT,
	disabled CHAR(1),
	idPath VARCHAR(1000),
	catOrder BIGINT,
	leaf CHAR(1),
	maxChildId BIGINT,
	CONSTRAINT pk_taxCatego_14 PRIMARY KEY (id)) ;

CREATE TABLE ryt_text(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	val NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_address(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	city NVARCHAR(255),
	stateProvince NVARCHAR(255),
	postalCode NVARCHAR(63),
	country NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE ryt_instanceDetail(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	tmodelKey NVARCHAR(255),
	instanceParms NVARCHAR(1000),
	overviewdoc NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_nameUrlPair(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	url NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_nameUuidPair(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	uuid VARCHAR(36) -- the table has no primary key
) ;

CREATE TABLE ryt_nameValuePair(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	val NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_scheduled(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	nodeId NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE ryt_dailyInterval(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	dayName VARCHAR(20),
	from_ VARCHAR(20),
	to_ VARCHAR(20) -- the table has no primary key
) ;

CREATE TABLE ry_schedulerCheck(
	id BIGINT NOT NULL,
	lastCheckedTime BIGINT NOT NULL,
	lastCheckedTimeXml VARCHAR(40),
	CONSTRAINT pk_scheduler_15 PRIMARY KEY (id)) ;

CREATE TABLE ry_taskExecutes(
	taskId NVARCHAR(1000) NOT NULL,
	clusterNodeId NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE systemConfiguration(
	name VARCHAR(255) NOT NULL,
	sValue NVARCHAR(1000),
	bValue VARBINARY(MAX),
	CONSTRAINT pk_systemCon_16 PRIMARY KEY (name)) ;

CREATE TABLE shared_account(
	loginName NVARCHAR(255) NOT NULL,
	password VARCHAR(64),
	email NVARCHAR(255),
	fullName NVARCHAR(255),
	languageCode VARCHAR(20),
	blocked CHAR(1),
	CONSTRAINT pk_shared_ac_17 PRIMARY KEY (loginName)) ;

CREATE TABLE shared_group(
	name NVARCHAR(255) NOT NULL,
	owner NVARCHAR(255),
	CONSTRAINT pk_shared_gr_18 PRIMARY KEY (name)) ;

CREATE TABLE shared_groupMember(
	groupName NVARCHAR(255) NOT NULL,
	member NVARCHAR(255) NOT NULL -- the table has no primary key
) ;

CREATE TABLE pm_compStatusCurrent(
	artifact VARCHAR(36) NOT NULL,
	compliance BIGINT,
	last_time BIGINT,
	CONSTRAINT pk_pm_compSt_19 PRIMARY KEY (artifact)) ;

CREATE TABLE ry_dataSync(
	uuid VARCHAR(36) NOT NULL,
	propertyName NVARCHAR(255) NOT NULL,
	val NVARCHAR(1000),
	CONSTRAINT pk_dataSync_20 PRIMARY KEY (uuid, propertyName)) ;

CREATE TABLE ry_dataSyncRel(
	sourceUuid VARCHAR(36) NOT NULL,
	relationName NVARCHAR(255) NOT NULL,
	targetUuid VARCHAR(36) NOT NULL,
	CONSTRAINT pk_dataSyncR_21 PRIMARY KEY (sourceUuid, relationName, targetUuid)) ;

CREATE TABLE ry_ratingVotes(
	uuid VARCHAR(36) NOT NULL,
	userName NVARCHAR(255) NOT NULL,
	vote BIGINT NOT NULL -- the table has no primary key
) ;

CREATE TABLE ry_ratingTotals(
	uuid VARCHAR(36) NOT NULL,
	votes BIGINT NOT NULL,
	total BIGINT NOT NULL,
	CONSTRAINT pk_ratingTot_22 PRIMARY KEY (uuid)) ;

CREATE TABLE ry_commentThreads(
	id BIGINT NOT NULL,
	uuid VARCHAR(36) NOT NULL,
	title NVARCHAR(255),
	CONSTRAINT pk_commentTh_23 PRIMARY KEY (id)) ;

CREATE TABLE ry_commentMessages(
	id BIGINT NOT NULL,
	threadId BIGINT NOT NULL,
	author NVARCHAR(255),
	created BIGINT,
	body NVARCHAR(1000),
	CONSTRAINT fk_commen_thre_24 FOREIGN KEY (threadId) REFERENCES ry_commentThreads(id),
	CONSTRAINT pk_commentMe_25 PRIMARY KEY (id)) ;

CREATE INDEX ix_commen_thre_1 ON ry_commentMessages(threadId);

CREATE TABLE ry_resource(
	m_ownerLowerCase NVARCHAR(255) NOT NULL,
	m_owner NVARCHAR(255) NOT NULL,
	m_domainId VARCHAR(255),
	m_deleted CHAR(1) NOT NULL,
	m_path NVARCHAR(1000) NOT NULL,
	m_description NVARCHAR(1000),
	m_contentType VARCHAR(255),
	m_originUrl VARCHAR(511),
	m_title NVARCHAR(255),
	m_binary CHAR(1),
	m_cached CHAR(1),
	m_checksum BIGINT,
	m_revision_number BIGINT NOT NULL,
	m_revision_timestamp BIGINT NOT NULL,
	m_revision_timestampTo BIGINT,
	m_revision_creator NVARCHAR(255),
	m_revision_label NVARCHAR(255),
	m_revision_lastDataRevision BIGINT,
	uuid VARCHAR(36) NOT NULL,
	name NVARCHAR(255) NOT NULL,
	fk_inCollection BIGINT,
	fk_artifactType VARCHAR(63),
	deletedFlag BIGINT,
	artifact CHAR(1),
	outOfSync CHAR(1),
	d_name NVARCHAR(255),
	d_description NVARCHAR(1000),
	data VARBINARY(MAX),
	data_fe VARCHAR(20),
	m_extensions VARBINARY(MAX),
	m_modelId VARCHAR(255),
	m_change_timestamp BIGINT,
	m_optimistic_lock BIGINT,
	m_extensions_fe VARCHAR(20),
	data_length BIGINT,
	href VARCHAR(511),
	base VARCHAR(511),
	deleted CHAR(1),
	id BIGINT NOT NULL,
	CONSTRAINT u_resour_uuid_26 UNIQUE (uuid),
	CONSTRAINT fk_resour_inCo_27 FOREIGN KEY (fk_inCollection) REFERENCES ry_collection(id),
	CONSTRAINT fk_resour_arti_28 FOREIGN KEY (fk_artifactType) REFERENCES ry_artifactType(id),
	CONSTRAINT pk_resource PRIMARY KEY (id)) ;

CREATE INDEX ix_resour_inCo_2 ON ry_resource(fk_inCollection);
CREATE INDEX ix_resour_arti_3 ON ry_resource(fk_artifactType);

CREATE TABLE ryga_wsdl(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	targetNamespace_val NVARCHAR(255),
	CONSTRAINT fk_wsdl_id_29 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_wsdl_30 PRIMARY KEY (id)) ;

CREATE TABLE ryga_wsdl_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_n_wsdl_31 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_name_32 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_n_wsdl_4 ON ryga_wsdl_name(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_33 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_desc_34 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_5 ON ryga_wsdl_description(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdWsdlDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_35 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_impr_36 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_6 ON ryga_wsdl_imprtdWsdlDcmnt(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdXsdDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_37 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_impr_38 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_7 ON ryga_wsdl_imprtdXsdDcmnt(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_39 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_desi_40 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_8 ON ryga_wsdl_designTimePolicy(fk_ryga_wsdl);

CREATE TABLE ryga_xmlSchema(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	targetNamespace_val NVARCHAR(255),
	CONSTRAINT fk_xmlSch_id_41 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_xmlSchema_42 PRIMARY KEY (id)) ;

CREATE TABLE ryga_xmlSchema_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_43 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchema_44 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_9 ON ryga_xmlSchema_name(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_45 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchema_46 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_10 ON ryga_xmlSchema_description(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_ixd(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_ixd_xmlS_47 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xs_ixd_48 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_ixd_xmlS_11 ON ryga_xs_ixd(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_id(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_id_xmlS_49 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xs_id_50 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_id_xmlS_12 ON ryga_xs_id(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchm_dsgnTmPlc(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_51 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchm_d_52 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_13 ON ryga_xmlSchm_dsgnTmPlc(fk_ryga_xmlSchema);

CREATE TABLE ryga_xslt(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	CONSTRAINT fk_xslt_id_53 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_xslt_54 PRIMARY KEY (id)) ;

CREATE TABLE ryga_xslt_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_n_xslt_55 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_name_56 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_n_xslt_14 ON ryga_xslt_name(fk_ryga_xslt);

CREATE TABLE ryga_xslt_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_57 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_desc_58 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_15 ON ryga_xslt_description(fk_ryga_xslt);

CREATE TABLE ryga_xslt_imprtdXslDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_i_xslt_59 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_impr_60 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_i_xslt_16 ON ryga_xslt_imprtdXslDcmnt(fk_ryga_xslt);

CREATE TABLE ryga_xslt_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_61 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_desi_62 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_17 ON ryga_xslt_designTimePolicy(fk_ryga_xslt);

CREATE TABLE ryga_dtd(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	CONSTRAINT fk_dtd_id_63 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_dtd_64 PRIMARY KEY (id)) ;

CREATE TABLE ryga_dtd_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_na_dtd_65 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_name_66 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_na_dtd_18 ON ryga_dtd_name(fk_ryga_dtd);

CREATE TABLE ryga_dtd_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_67 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_descr_68 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_19 ON ryga_dtd_description(fk_ryga_dtd);

CREATE TABLE ryga_dtd_imprtdDtdDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_im_dtd_69 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_imprt_70 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_im_dtd_20 ON ryga_dtd_imprtdDtdDcmnt(fk_ryga_dtd);

CREATE TABLE ryga_dtd_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_71 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_desig_72 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_21 ON ryga_dtd_designTimePolicy(fk_ryga_dtd);

CREATE TABLE ryga_documentation(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	CONSTRAINT fk_docume_id_73 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_documenta_74 PRIMARY KEY (id)) ;

CREATE TABLE ryga_documentation_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_docume_docu_75 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id),
	CONSTRAINT pk_documenta_76 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_22 ON ryga_documentation_name(fk_ryga_documentation);

CREATE TABLE ryga_dcmntn_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_dcmntn_docu_77 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id),
	CONSTRAINT pk_dcmntn_ds_78 PRIMARY KEY (id)) ;

CREATE INDEX ix_dcmntn_docu_23 ON ryga_dcmntn_dscrptn(fk_ryga_documentation);

CREATE TABLE ryga_contact(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	loginName_val NVARCHAR(255),
	primaryGroup_val NVARCHAR(255),
	-- available values: person
	discriminator CHAR(63),
	CONSTRAINT fk_contac_id_79 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_contact_80 PRIMARY KEY (id)) ;
-- the UNIQUE constraint on ryga_contact [loginName_val] is ignored intentionally 

CREATE TABLE ryga_contact_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_81 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_n_82 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_24 ON ryga_contact_name(fk_ryga_contact);

CREATE TABLE ryga_contact_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_83 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_d_84 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_25 ON ryga_contact_description(fk_ryga_contact);

CREATE TABLE ryga_contact_email(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_85 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_e_86 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_26 ON ryga_contact_email(fk_ryga_contact);

CREATE TABLE ryga_contact_phone(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_87 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_p_88 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_27 ON ryga_contact_phone(fk_ryga_contact);

CREATE TABLE ryga_task(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	schdld_schdlngDtls_rcrnc_tp NVARCHAR(255),
	schdld_schdlngDtls_rcrnc_rptMx NVARCHAR(255),
	s_sd_r_crt BIGINT,
	schdld_schdlngDtls_rcrnc_rptd BIGINT,
	s_sd_r_ru BIGINT,
	schdld_schdlngDtls_tm BIGINT,
	schdld_schdlngDtls_schdldRnTm BIGINT,
	schdld_schdlngDtls_lstRnTm BIGINT,
	s_sd_riar CHAR(1),
	scheduled_enabled CHAR(1),
	scheduled_running CHAR(1),
	scheduled_temporary CHAR(1),
	tool_href VARCHAR(511),
	tool_useType NVARCHAR(255),
	tool_deleted CHAR(1),
	tool_outgoing CHAR(1),
	CONSTRAINT fk_task_id_89 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_task_90 PRIMARY KEY (id)) ;

CREATE TABLE ryga_task_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_n_task_91 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_name_92 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_n_task_28 ON ryga_task_name(fk_ryga_task);

CREATE TABLE ryga_task_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_d_task_93 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_desc_94 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_d_task_29 ON ryga_task_description(fk_ryga_task);

CREATE TABLE ryga_task_taskReports(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_t_task_95 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_task_96 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_t_task_30 ON ryga_task_taskReports(fk_ryga_task);

CREATE TABLE ryga_tax(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	checked CHAR(1),
	hierarchical CHAR(1),
	-- available values: taxonomy
	discriminator CHAR(63),
	CONSTRAINT fk_tax_id_97 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_tax_98 PRIMARY KEY (id)) ;

CREATE TABLE ryga_tax_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_na_tax_99 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id),
	CONSTRAINT pk_tax_name_100 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_na_tax_31 ON ryga_tax_name(fk_ryga_tax);

CREATE TABLE ryga_tax_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_de_tax_101 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id),
	CONSTRAINT pk_tax_descr_102 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_de_tax_32 ON ryga_tax_description(fk_ryga_tax);

CREATE TABLE ryga_impactTool(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	impactType_val NVARCHAR(255),
	CONSTRAINT fk_impact_id_103 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_impactToo_104 PRIMARY KEY (id)) ;

CREATE TABLE ryga_impactTool_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_impa_105 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id),
	CONSTRAINT pk_impactToo_106 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_33 ON ryga_impactTool_name(fk_ryga_impactTool);

CREATE TABLE ryga_impctTl_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impctT_impa_107 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id),
	CONSTRAINT pk_impctTl_d_108 PRIMARY KEY (id)) ;

CREATE INDEX ix_impctT_impa_34 ON ryga_impctTl_dscrptn(fk_ryga_impactTool);

CREATE TABLE ryga_webService(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	serviceName_val NVARCHAR(255),
	serviceNamespace_val NVARCHAR(255),
	CONSTRAINT fk_webSer_id_109 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_webServic_110 PRIMARY KEY (id)) ;

CREATE TABLE ryga_webService_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_111 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_112 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_35 ON ryga_webService_name(fk_ryga_webService);

CREATE TABLE ryga_wbSrvc_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_wbSrvc_webS_113 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_wbSrvc_ds_114 PRIMARY KEY (id)) ;

CREATE INDEX ix_wbSrvc_webS_36 ON ryga_wbSrvc_dscrptn(fk_ryga_webService);

CREATE TABLE ryga_webService_definition(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_115 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_116 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_37 ON ryga_webService_definition(fk_ryga_webService);

CREATE TABLE ryga_webService_endpoint(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_117 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_118 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_38 ON ryga_webService_endpoint(fk_ryga_webService);

CREATE TABLE ryga_businessService(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	CONSTRAINT fk_busine_id_119 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_businessS_120 PRIMARY KEY (id)) ;

CREATE TABLE ryga_businessService_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_busi_121 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_businessS_122 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_39 ON ryga_businessService_name(fk_ryga_businessService);

CREATE TABLE ryga_bsnsSrvc_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bsnsSr_busi_123 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_bsnsSrvc__124 PRIMARY KEY (id)) ;

CREATE INDEX ix_bsnsSr_busi_40 ON ryga_bsnsSrvc_dscrptn(fk_ryga_businessService);

CREATE TABLE ryga_bs_cb_cg(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bs_cb__busi_125 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_bs_cb_cg_126 PRIMARY KEY (id)) ;

CREATE INDEX ix_bs_cb__busi_44 ON ryga_bs_cb_cg(fk_ryga_businessService);

CREATE TABLE ryga_uddiEntity(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	CONSTRAINT fk_uddiEn_id_127 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_uddiEntit_128 PRIMARY KEY (id)) ;

CREATE TABLE ryga_uddiEntity_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_uddi_129 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_uddiEntit_130 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_45 ON ryga_uddiEntity_name(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_131 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_udEnt_dsc_132 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_46 ON ryga_udEnt_dscrptn(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_ctgrBg_ctgrGrp(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_133 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_udEnt_ctg_134 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_47 ON ryga_udEnt_ctgrBg_ctgrGrp(fk_ryga_uddiEntity);

CREATE TABLE rygt_ctgryPty(
	name NVARCHAR(255),
	taxUri VARCHAR(511),
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_resource_id BIGINT,
	-- available values: bs_cb_cg_category, businessService_categoryBag_category, businessService_identifierBag_identifier,
	-- udEnt_ctgrBg_ctgrGrp_category, uddiEntity_categoryBag_category, uddiEntity_identifierBag_identifier
	discriminator CHAR(63),
	fk_ryga_bs_cb_cg BIGINT,
	fk_ryga_udEnt_ctgrBg_ctgrGrp BIGINT,
	CONSTRAINT fk_ctgryP_reso_135 FOREIGN KEY (fk_resource_id) REFERENCES ry_resource(id),
	CONSTRAINT fk_ctgryP_bs_c_136 FOREIGN KEY (fk_ryga_bs_cb_cg) REFERENCES ryga_bs_cb_cg(id),
	CONSTRAINT fk_ctgryP_udEn_137 FOREIGN KEY (fk_ryga_udEnt_ctgrBg_ctgrGrp) REFERENCES ryga_udEnt_ctgrBg_ctgrGrp(id),
	CONSTRAINT pk_ctgryPty_138 PRIMARY KEY (id)) ;

CREATE INDEX ix_ctgryP_reso_41 ON rygt_ctgryPty(fk_resource_id);
CREATE INDEX ix_ctgryP_bs_c_42 ON rygt_ctgryPty(fk_ryga_bs_cb_cg);
CREATE INDEX ix_ctgryP_udEn_43 ON rygt_ctgryPty(fk_ryga_udEnt_ctgrBg_ctgrGrp);
CREATE INDEX ix_ctgryP_taxUri ON rygt_ctgryPty(taxUri, val);

CREATE TABLE ryga_endpoint(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	accessPoint_val NVARCHAR(255),
	portName_val NVARCHAR(255),
	envi_name NVARCHAR(255),
	envi_taxUri VARCHAR(511),
	envi_val NVARCHAR(255),
	CONSTRAINT fk_endpoi_id_139 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_endpoint_140 PRIMARY KEY (id)) ;

CREATE TABLE ryga_endpoint_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_141 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id),
	CONSTRAINT pk_endpoint__142 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_48 ON ryga_endpoint_name(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_143 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id),
	CONSTRAINT pk_endpoint__144 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_49 ON ryga_endpoint_description(fk_ryga_endpoint);

CREATE TABLE ryga_report(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	reportStatus_name NVARCHAR(255),
	reportStatus_taxUri VARCHAR(511),
	reportStatus_val NVARCHAR(255),
	reportResultCode_name NVARCHAR(255),
	reportResultCode_taxUri VARCHAR(511),
	reportResultCode_val NVARCHAR(255),
	reportCategory_name NVARCHAR(255),
	reportCategory_taxUri VARCHAR(511),
	reportCategory_val NVARCHAR(255),
	associatedApplication_name NVARCHAR(255),
	associatedApplication_taxUri VARCHAR(511),
	associatedApplication_val NVARCHAR(255),
	reportRendererId_val NVARCHAR(255),
	sourceArtifact_href VARCHAR(511),
	sourceArtifact_useType NVARCHAR(255),
	sourceArtifact_deleted CHAR(1),
	sourceArtifact_outgoing CHAR(1),
	task_href VARCHAR(511),
	task_useType NVARCHAR(255),
	task_deleted CHAR(1),
	task_outgoing CHAR(1),
	location_val NVARCHAR(255),
	created_val BIGINT,
	reportPhase BIGINT,
	reportPhaseCount BIGINT,
	closed CHAR(1),
	reportPhaseComplete CHAR(1),
	CONSTRAINT fk_report_id_145 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_report_146 PRIMARY KEY (id)) ;

CREATE TABLE ryga_report_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_147 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id),
	CONSTRAINT pk_report_na_148 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_50 ON ryga_report_name(fk_ryga_report);

CREATE TABLE ryga_report_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_149 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id),
	CONSTRAINT pk_report_de_150 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_51 ON ryga_report_description(fk_ryga_report);

CREATE TABLE ry_resource_desc_segments_Rev(
	id BIGINT NOT NULL,
	segm_text NVARCHAR(2000),
	fk_ry_resource BIGINT NOT NULL,
	CONSTRAINT pk_resource__151 PRIMARY KEY (id)) ;

CREATE TABLE ryt_text_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	val NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_address_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	city NVARCHAR(255),
	stateProvince NVARCHAR(255),
	postalCode NVARCHAR(63),
	country NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE ryt_instanceDetail_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	tmodelKey NVARCHAR(255),
	instanceParms NVARCHAR(1000),
	overviewdoc NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_nameUrlPair_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	url NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_nameUuidPair_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	uuid VARCHAR(36) -- the table has no primary key
) ;

CREATE TABLE ryt_nameValuePair_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	name NVARCHAR(255),
	val NVARCHAR(1000) -- the table has no primary key
) ;

CREATE TABLE ryt_scheduled_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	nodeId NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE ryt_dailyInterval_Rev(
	fk_resource_id BIGINT NOT NULL,
	propName VARCHAR(255) NOT NULL,
	propIndex BIGINT NOT NULL,
	dayName VARCHAR(20),
	from_ VARCHAR(20),
	to_ VARCHAR(20) -- the table has no primary key
) ;

CREATE TABLE ry_resource_Rev(
	m_ownerLowerCase NVARCHAR(255) NOT NULL,
	m_owner NVARCHAR(255) NOT NULL,
	m_domainId VARCHAR(255),
	m_deleted CHAR(1) NOT NULL,
	m_path NVARCHAR(1000) NOT NULL,
	m_description NVARCHAR(1000),
	m_contentType VARCHAR(255),
	m_originUrl VARCHAR(511),
	m_title NVARCHAR(255),
	m_binary CHAR(1),
	m_cached CHAR(1),
	m_checksum BIGINT,
	m_revision_number BIGINT NOT NULL,
	m_revision_timestamp BIGINT NOT NULL,
	m_revision_timestampTo BIGINT,
	m_revision_creator NVARCHAR(255),
	m_revision_label NVARCHAR(255),
	m_revision_lastDataRevision BIGINT,
	uuid VARCHAR(36) NOT NULL,
	name NVARCHAR(255) NOT NULL,
	fk_inCollection BIGINT,
	fk_artifactType VARCHAR(63),
	deletedFlag BIGINT,
	artifact CHAR(1),
	outOfSync CHAR(1),
	d_name NVARCHAR(255),
	d_description NVARCHAR(1000),
	data VARBINARY(MAX),
	data_fe VARCHAR(20),
	m_extensions VARBINARY(MAX),
	m_modelId VARCHAR(255),
	m_change_timestamp BIGINT,
	m_optimistic_lock BIGINT,
	m_extensions_fe VARCHAR(20),
	data_length BIGINT,
	href VARCHAR(511),
	base VARCHAR(511),
	deleted CHAR(1),
	id BIGINT NOT NULL,
	fk_ry_resource BIGINT NOT NULL,
	CONSTRAINT u_resour_uuid_152 UNIQUE (uuid, m_revision_number),
	CONSTRAINT fk_resour_inCo_153 FOREIGN KEY (fk_inCollection) REFERENCES ry_collection(id),
	CONSTRAINT fk_resour_arti_154 FOREIGN KEY (fk_artifactType) REFERENCES ry_artifactType(id),
	CONSTRAINT fk_resour_reso_155 FOREIGN KEY (fk_ry_resource) REFERENCES ry_resource(id) on delete cascade,
	CONSTRAINT pk_resource_rev PRIMARY KEY (id)) ;

CREATE INDEX ix_resour_inCo_53 ON ry_resource_Rev(fk_inCollection);
CREATE INDEX ix_resour_arti_54 ON ry_resource_Rev(fk_artifactType);
CREATE INDEX ix_resour_reso_55 ON ry_resource_Rev(fk_ry_resource);
CREATE INDEX ix_resRev_uuid ON ry_resource_Rev(uuid);
CREATE INDEX ix_resRev_rev_ts ON ry_resource_Rev(m_revision_timestamp);

CREATE TABLE ryga_wsdl_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	targetNamespace_val NVARCHAR(255),
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_R_id_156 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_wsdl_R_wsdl_157 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id) on delete cascade,
	CONSTRAINT pk_wsdl_Rev_158 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_R_wsdl_52 ON ryga_wsdl_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_n_wsdl_159 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_name_160 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_n_wsdl_56 ON ryga_wsdl_name_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_161 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_desc_162 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_57 ON ryga_wsdl_description_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdWsdlDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_163 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_impr_164 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_58 ON ryga_wsdl_imprtdWsdlDcmnt_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdXsdDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_165 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_impr_166 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_59 ON ryga_wsdl_imprtdXsdDcmnt_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_167 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_desi_168 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_60 ON ryga_wsdl_designTimePolicy_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_xmlSchema_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	targetNamespace_val NVARCHAR(255),
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_id_169 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_xmlSch_xmlS_170 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id) on delete cascade,
	CONSTRAINT pk_xmlSchema_171 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_61 ON ryga_xmlSchema_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_172 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchema_173 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_62 ON ryga_xmlSchema_name_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_174 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchema_175 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_63 ON ryga_xmlSchema_description_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_ixd_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_ixd_xmlS_176 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xs_ixd_Re_177 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_ixd_xmlS_64 ON ryga_xs_ixd_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_id_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_id__xmlS_178 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xs_id_Rev_179 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_id__xmlS_65 ON ryga_xs_id_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchm_dsgnTmPlc_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_180 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchm_d_181 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_66 ON ryga_xmlSchm_dsgnTmPlc_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xslt_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_R_id_182 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_xslt_R_xslt_183 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id) on delete cascade,
	CONSTRAINT pk_xslt_Rev_184 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_R_xslt_67 ON ryga_xslt_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_n_xslt_185 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_name_186 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_n_xslt_68 ON ryga_xslt_name_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_187 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_desc_188 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_69 ON ryga_xslt_description_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_imprtdXslDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_i_xslt_189 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_impr_190 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_i_xslt_70 ON ryga_xslt_imprtdXslDcmnt_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_191 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_desi_192 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_71 ON ryga_xslt_designTimePolicy_Rev(fk_ryga_xslt);

CREATE TABLE ryga_dtd_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_Re_id_193 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_dtd_Re_dtd_194 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id) on delete cascade,
	CONSTRAINT pk_dtd_Rev_195 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_Re_dtd_72 ON ryga_dtd_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_na_dtd_196 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_name__197 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_na_dtd_73 ON ryga_dtd_name_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_198 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_descr_199 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_74 ON ryga_dtd_description_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_imprtdDtdDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_im_dtd_200 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_imprt_201 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_im_dtd_75 ON ryga_dtd_imprtdDtdDcmnt_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_202 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_desig_203 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_76 ON ryga_dtd_designTimePolicy_Rev(fk_ryga_dtd);

CREATE TABLE ryga_documentation_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	isCached CHAR(1),
	originUrl_href VARCHAR(511),
	originUrl_useType NVARCHAR(255),
	originUrl_deleted CHAR(1),
	originUrl_outgoing CHAR(1),
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_docume_id_204 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_docume_docu_205 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id) on delete cascade,
	CONSTRAINT pk_documenta_206 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_77 ON ryga_documentation_Rev(fk_ryga_documentation);

CREATE TABLE ryga_documentation_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_docume_docu_207 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation_Rev(id),
	CONSTRAINT pk_documenta_208 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_78 ON ryga_documentation_name_Rev(fk_ryga_documentation);

CREATE TABLE ryga_dcmntn_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_dcmntn_docu_209 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation_Rev(id),
	CONSTRAINT pk_dcmntn_ds_210 PRIMARY KEY (id)) ;

CREATE INDEX ix_dcmntn_docu_79 ON ryga_dcmntn_dscrptn_Rev(fk_ryga_documentation);

CREATE TABLE ryga_contact_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	loginName_val NVARCHAR(255),
	primaryGroup_val NVARCHAR(255),
	-- available values: person
	discriminator CHAR(63),
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_id_211 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_contac_cont_212 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id) on delete cascade,
	CONSTRAINT pk_contact_R_213 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_80 ON ryga_contact_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_214 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_n_215 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_81 ON ryga_contact_name_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_216 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_d_217 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_82 ON ryga_contact_description_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_email_Rev(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_218 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_e_219 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_83 ON ryga_contact_email_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_phone_Rev(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_220 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_p_221 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_84 ON ryga_contact_phone_Rev(fk_ryga_contact);

CREATE TABLE ryga_task_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	schdld_schdlngDtls_rcrnc_tp NVARCHAR(255),
	schdld_schdlngDtls_rcrnc_rptMx NVARCHAR(255),
	s_sd_r_crt BIGINT,
	schdld_schdlngDtls_rcrnc_rptd BIGINT,
	s_sd_r_ru BIGINT,
	schdld_schdlngDtls_tm BIGINT,
	schdld_schdlngDtls_schdldRnTm BIGINT,
	schdld_schdlngDtls_lstRnTm BIGINT,
	s_sd_riar CHAR(1),
	scheduled_enabled CHAR(1),
	scheduled_running CHAR(1),
	scheduled_temporary CHAR(1),
	tool_href VARCHAR(511),
	tool_useType NVARCHAR(255),
	tool_deleted CHAR(1),
	tool_outgoing CHAR(1),
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_R_id_222 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_task_R_task_223 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id) on delete cascade,
	CONSTRAINT pk_task_Rev_224 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_R_task_85 ON ryga_task_Rev(fk_ryga_task);

CREATE TABLE ryga_task_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_n_task_225 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_name_226 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_n_task_86 ON ryga_task_name_Rev(fk_ryga_task);

CREATE TABLE ryga_task_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_d_task_227 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_desc_228 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_d_task_87 ON ryga_task_description_Rev(fk_ryga_task);

CREATE TABLE ryga_task_taskReports_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_t_task_229 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_task_230 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_t_task_88 ON ryga_task_taskReports_Rev(fk_ryga_task);

CREATE TABLE ryga_tax_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	checked CHAR(1),
	hierarchical CHAR(1),
	-- available values: taxonomy
	discriminator CHAR(63),
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_Re_id_231 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_tax_Re_tax_232 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id) on delete cascade,
	CONSTRAINT pk_tax_Rev_233 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_Re_tax_89 ON ryga_tax_Rev(fk_ryga_tax);

CREATE TABLE ryga_tax_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_na_tax_234 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax_Rev(id),
	CONSTRAINT pk_tax_name__235 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_na_tax_90 ON ryga_tax_name_Rev(fk_ryga_tax);

CREATE TABLE ryga_tax_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_de_tax_236 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax_Rev(id),
	CONSTRAINT pk_tax_descr_237 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_de_tax_91 ON ryga_tax_description_Rev(fk_ryga_tax);

CREATE TABLE ryga_impactTool_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	impactType_val NVARCHAR(255),
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_id_238 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_impact_impa_239 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id) on delete cascade,
	CONSTRAINT pk_impactToo_240 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_92 ON ryga_impactTool_Rev(fk_ryga_impactTool);

CREATE TABLE ryga_impactTool_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_impa_241 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool_Rev(id),
	CONSTRAINT pk_impactToo_242 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_93 ON ryga_impactTool_name_Rev(fk_ryga_impactTool);

CREATE TABLE ryga_impctTl_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impctT_impa_243 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool_Rev(id),
	CONSTRAINT pk_impctTl_d_244 PRIMARY KEY (id)) ;

CREATE INDEX ix_impctT_impa_94 ON ryga_impctTl_dscrptn_Rev(fk_ryga_impactTool);

CREATE TABLE ryga_webService_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	serviceName_val NVARCHAR(255),
	serviceNamespace_val NVARCHAR(255),
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_id_245 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_webSer_webS_246 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id) on delete cascade,
	CONSTRAINT pk_webServic_247 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_95 ON ryga_webService_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_248 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_249 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_96 ON ryga_webService_name_Rev(fk_ryga_webService);

CREATE TABLE ryga_wbSrvc_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_wbSrvc_webS_250 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_wbSrvc_ds_251 PRIMARY KEY (id)) ;

CREATE INDEX ix_wbSrvc_webS_97 ON ryga_wbSrvc_dscrptn_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_definition_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_252 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_253 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_98 ON ryga_webService_definition_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_endpoint_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_254 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_255 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_99 ON ryga_webService_endpoint_Rev(fk_ryga_webService);

CREATE TABLE ryga_businessService_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_id_256 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_busine_busi_257 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id) on delete cascade,
	CONSTRAINT pk_businessS_258 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_100 ON ryga_businessService_Rev(fk_ryga_businessService);

CREATE TABLE ryga_businessService_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_busi_259 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_businessS_260 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_101 ON ryga_businessService_name_Rev(fk_ryga_businessService);

CREATE TABLE ryga_bsnsSrvc_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bsnsSr_busi_261 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_bsnsSrvc__262 PRIMARY KEY (id)) ;

CREATE INDEX ix_bsnsSr_busi_102 ON ryga_bsnsSrvc_dscrptn_Rev(fk_ryga_businessService);

CREATE TABLE ryga_bs_cb_cg_Rev(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bs_cb__busi_263 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_bs_cb_cg__264 PRIMARY KEY (id)) ;

CREATE INDEX ix_bs_cb__busi_106 ON ryga_bs_cb_cg_Rev(fk_ryga_businessService);

CREATE TABLE ryga_uddiEntity_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_id_265 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_uddiEn_uddi_266 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id) on delete cascade,
	CONSTRAINT pk_uddiEntit_267 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_107 ON ryga_uddiEntity_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_uddiEntity_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_uddi_268 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_uddiEntit_269 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_108 ON ryga_uddiEntity_name_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_270 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_udEnt_dsc_271 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_109 ON ryga_udEnt_dscrptn_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_ctgrBg_ctgrGrp_Rev(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_272 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_udEnt_ctg_273 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_110 ON ryga_udEnt_ctgrBg_ctgrGrp_Rev(fk_ryga_uddiEntity);

CREATE TABLE rygt_ctgryPty_Rev(
	name NVARCHAR(255),
	taxUri VARCHAR(511),
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_resource_id BIGINT,
	-- available values: bs_cb_cg_category, businessService_categoryBag_category, businessService_identifierBag_identifier,
	-- udEnt_ctgrBg_ctgrGrp_category, uddiEntity_categoryBag_category, uddiEntity_identifierBag_identifier
	discriminator CHAR(63),
	fk_ryga_bs_cb_cg BIGINT,
	fk_ryga_udEnt_ctgrBg_ctgrGrp BIGINT,
	CONSTRAINT fk_ctgryP_reso_274 FOREIGN KEY (fk_resource_id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_ctgryP_bs_c_275 FOREIGN KEY (fk_ryga_bs_cb_cg) REFERENCES ryga_bs_cb_cg_Rev(id),
	CONSTRAINT fk_ctgryP_udEn_276 FOREIGN KEY (fk_ryga_udEnt_ctgrBg_ctgrGrp) REFERENCES ryga_udEnt_ctgrBg_ctgrGrp_Rev(id),
	CONSTRAINT pk_ctgryPty__277 PRIMARY KEY (id)) ;

CREATE INDEX ix_ctgryP_reso_103 ON rygt_ctgryPty_Rev(fk_resource_id);
CREATE INDEX ix_ctgryP_bs_c_104 ON rygt_ctgryPty_Rev(fk_ryga_bs_cb_cg);
CREATE INDEX ix_ctgryP_udEn_105 ON rygt_ctgryPty_Rev(fk_ryga_udEnt_ctgrBg_ctgrGrp);
CREATE INDEX ix_ctgryRev_taxUri ON rygt_ctgryPty_Rev(taxUri);
CREATE INDEX ix_ctgryRev_val ON rygt_ctgryPty_Rev(val);

CREATE TABLE ryga_endpoint_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	accessPoint_val NVARCHAR(255),
	portName_val NVARCHAR(255),
	envi_name NVARCHAR(255),
	envi_taxUri VARCHAR(511),
	envi_val NVARCHAR(255),
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_id_278 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_endpoi_endp_279 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id) on delete cascade,
	CONSTRAINT pk_endpoint__280 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_111 ON ryga_endpoint_Rev(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_281 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint_Rev(id),
	CONSTRAINT pk_endpoint__282 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_112 ON ryga_endpoint_name_Rev(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_283 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint_Rev(id),
	CONSTRAINT pk_endpoint__284 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_113 ON ryga_endpoint_description_Rev(fk_ryga_endpoint);

CREATE TABLE ryga_report_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	reportStatus_name NVARCHAR(255),
	reportStatus_taxUri VARCHAR(511),
	reportStatus_val NVARCHAR(255),
	reportResultCode_name NVARCHAR(255),
	reportResultCode_taxUri VARCHAR(511),
	reportResultCode_val NVARCHAR(255),
	reportCategory_name NVARCHAR(255),
	reportCategory_taxUri VARCHAR(511),
	reportCategory_val NVARCHAR(255),
	associatedApplication_name NVARCHAR(255),
	associatedApplication_taxUri VARCHAR(511),
	associatedApplication_val NVARCHAR(255),
	reportRendererId_val NVARCHAR(255),
	sourceArtifact_href VARCHAR(511),
	sourceArtifact_useType NVARCHAR(255),
	sourceArtifact_deleted CHAR(1),
	sourceArtifact_outgoing CHAR(1),
	task_href VARCHAR(511),
	task_useType NVARCHAR(255),
	task_deleted CHAR(1),
	task_outgoing CHAR(1),
	location_val NVARCHAR(255),
	created_val BIGINT,
	reportPhase BIGINT,
	reportPhaseCount BIGINT,
	closed CHAR(1),
	reportPhaseComplete CHAR(1),
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_id_285 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_report_repo_286 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id) on delete cascade,
	CONSTRAINT pk_report_Re_287 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_114 ON ryga_report_Rev(fk_ryga_report);

CREATE TABLE ryga_report_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_288 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report_Rev(id),
	CONSTRAINT pk_report_na_289 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_115 ON ryga_report_name_Rev(fk_ryga_report);

CREATE TABLE ryga_report_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_290 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report_Rev(id),
	CONSTRAINT pk_report_de_291 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_116 ON ryga_report_description_Rev(fk_ryga_report);

