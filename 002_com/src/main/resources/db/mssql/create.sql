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
	CONSTRAINT u_collec_path_1 UNIQUE (m_path),
	CONSTRAINT pk_collectio_2 PRIMARY KEY (id)) ;

CREATE INDEX ix_collec_inColl ON ry_collection(fk_inCollection);

CREATE TABLE ry_artifactType(
	id VARCHAR(63) NOT NULL,
	humanReadableName NVARCHAR(255),
	CONSTRAINT pk_artifactT_3 PRIMARY KEY (id)) ;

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
	CONSTRAINT pk_docRel_4 PRIMARY KEY (id)) ;

CREATE INDEX ix_docRel_source ON ry_docRel(sourceId);

CREATE TABLE shared_ace(
	id BIGINT NOT NULL,
	action VARCHAR(20) NOT NULL,
	category VARCHAR(20) NOT NULL,
	name NVARCHAR(255) NOT NULL,
	resourceId BIGINT NOT NULL,
	roleDomainId VARCHAR(255),
	CONSTRAINT pk_shared_ac_5 PRIMARY KEY (id)) ;

CREATE INDEX ix_ace_resourceId ON shared_ace(resourceId);

CREATE TABLE ry_resource_desc_segments(
	id BIGINT NOT NULL,
	segm_text NVARCHAR(2000),
	fk_ry_resource BIGINT NOT NULL,
	CONSTRAINT pk_resource__6 PRIMARY KEY (id)) ;

CREATE TABLE ry_resourceETag(
	uuid VARCHAR(36) NOT NULL,
	etag VARCHAR(255),
	CONSTRAINT pk_resourceE_7 PRIMARY KEY (uuid)) ;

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
	CONSTRAINT pk_dataAttac_8 PRIMARY KEY (id)) ;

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
	CONSTRAINT pk_dataAttac_9 PRIMARY KEY (id)) ;

CREATE TABLE ry_providerProperties(
	id BIGINT NOT NULL,
	readyForConsumption_val CHAR(1),
	CONSTRAINT pk_providerP_10 PRIMARY KEY (id)) ;

CREATE TABLE ry_providerProperties_Rev(
	id BIGINT NOT NULL,
	readyForConsumption_val CHAR(1),
	fk_ry_provdrProperties BIGINT,
	CONSTRAINT pk_providerP_11 PRIMARY KEY (id)) ;

CREATE TABLE ry_dataRel(
	id BIGINT NOT NULL,
	sourceUuid VARCHAR(36),
	relationName NVARCHAR(255),
	rawTargetLocationPath NVARCHAR(1000),
	CONSTRAINT pk_dataRel_12 PRIMARY KEY (id)) ;

CREATE TABLE ry_sequences(
	name NVARCHAR(1000) NOT NULL,
	val BIGINT NOT NULL,
	step BIGINT NOT NULL,
	CONSTRAINT pk_sequences_13 PRIMARY KEY (name)) ;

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
	CONSTRAINT pk_taxTModel_14 PRIMARY KEY (id)) ;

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
	CONSTRAINT pk_taxCatego_15 PRIMARY KEY (id)) ;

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
	CONSTRAINT pk_scheduler_16 PRIMARY KEY (id)) ;

CREATE TABLE ry_taskExecutes(
	taskId NVARCHAR(1000) NOT NULL,
	clusterNodeId NVARCHAR(255) -- the table has no primary key
) ;

CREATE TABLE systemConfiguration(
	name VARCHAR(255) NOT NULL,
	sValue NVARCHAR(1000),
	bValue VARBINARY(MAX),
	CONSTRAINT pk_systemCon_17 PRIMARY KEY (name)) ;

CREATE TABLE shared_account(
	loginName NVARCHAR(255) NOT NULL,
	password VARCHAR(64),
	email NVARCHAR(255),
	fullName NVARCHAR(255),
	languageCode VARCHAR(20),
	blocked CHAR(1),
	CONSTRAINT pk_shared_ac_18 PRIMARY KEY (loginName)) ;

CREATE TABLE shared_group(
	name NVARCHAR(255) NOT NULL,
	owner NVARCHAR(255),
	CONSTRAINT pk_shared_gr_19 PRIMARY KEY (name)) ;

CREATE TABLE shared_groupMember(
	groupName NVARCHAR(255) NOT NULL,
	member NVARCHAR(255) NOT NULL -- the table has no primary key
) ;

CREATE TABLE pm_compStatusCurrent(
	artifact VARCHAR(36) NOT NULL,
	compliance BIGINT,
	last_time BIGINT,
	CONSTRAINT pk_pm_compSt_20 PRIMARY KEY (artifact)) ;

CREATE TABLE ry_dataSync(
	uuid VARCHAR(36) NOT NULL,
	propertyName NVARCHAR(255) NOT NULL,
	val NVARCHAR(1000),
	CONSTRAINT pk_dataSync_21 PRIMARY KEY (uuid, propertyName)) ;

CREATE TABLE ry_dataSyncRel(
	sourceUuid VARCHAR(36) NOT NULL,
	relationName NVARCHAR(255) NOT NULL,
	targetUuid VARCHAR(36) NOT NULL,
	CONSTRAINT pk_dataSyncR_22 PRIMARY KEY (sourceUuid, relationName, targetUuid)) ;

CREATE TABLE ry_ratingVotes(
	uuid VARCHAR(36) NOT NULL,
	userName NVARCHAR(255) NOT NULL,
	vote BIGINT NOT NULL -- the table has no primary key
) ;

CREATE TABLE ry_ratingTotals(
	uuid VARCHAR(36) NOT NULL,
	votes BIGINT NOT NULL,
	total BIGINT NOT NULL,
	CONSTRAINT pk_ratingTot_23 PRIMARY KEY (uuid)) ;

CREATE TABLE ry_commentThreads(
	id BIGINT NOT NULL,
	uuid VARCHAR(36) NOT NULL,
	title NVARCHAR(255),
	CONSTRAINT pk_commentTh_24 PRIMARY KEY (id)) ;

CREATE TABLE ry_commentMessages(
	id BIGINT NOT NULL,
	threadId BIGINT NOT NULL,
	author NVARCHAR(255),
	created BIGINT,
	body NVARCHAR(1000),
	CONSTRAINT fk_commen_thre_25 FOREIGN KEY (threadId) REFERENCES ry_commentThreads(id),
	CONSTRAINT pk_commentMe_26 PRIMARY KEY (id)) ;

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
	CONSTRAINT u_resour_uuid_27 UNIQUE (uuid),
	CONSTRAINT fk_resour_inCo_28 FOREIGN KEY (fk_inCollection) REFERENCES ry_collection(id),
	CONSTRAINT fk_resour_arti_29 FOREIGN KEY (fk_artifactType) REFERENCES ry_artifactType(id),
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
	CONSTRAINT fk_wsdl_id_30 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_wsdl_31 PRIMARY KEY (id)) ;

CREATE TABLE ryga_wsdl_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_n_wsdl_32 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_name_33 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_n_wsdl_4 ON ryga_wsdl_name(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_34 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_desc_35 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_5 ON ryga_wsdl_description(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdWsdlDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_36 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_impr_37 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_6 ON ryga_wsdl_imprtdWsdlDcmnt(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdXsdDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_38 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_impr_39 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_7 ON ryga_wsdl_imprtdXsdDcmnt(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_40 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id),
	CONSTRAINT pk_wsdl_desi_41 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_xmlSch_id_42 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_xmlSchema_43 PRIMARY KEY (id)) ;

CREATE TABLE ryga_xmlSchema_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_44 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchema_45 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_9 ON ryga_xmlSchema_name(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_46 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchema_47 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_10 ON ryga_xmlSchema_description(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_ixd(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_ixd_xmlS_48 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xs_ixd_49 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_ixd_xmlS_11 ON ryga_xs_ixd(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_id(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_id_xmlS_50 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xs_id_51 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_id_xmlS_12 ON ryga_xs_id(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchm_dsgnTmPlc(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_52 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id),
	CONSTRAINT pk_xmlSchm_d_53 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_xslt_id_54 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_xslt_55 PRIMARY KEY (id)) ;

CREATE TABLE ryga_xslt_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_n_xslt_56 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_name_57 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_n_xslt_14 ON ryga_xslt_name(fk_ryga_xslt);

CREATE TABLE ryga_xslt_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_58 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_desc_59 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_15 ON ryga_xslt_description(fk_ryga_xslt);

CREATE TABLE ryga_xslt_imprtdXslDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_i_xslt_60 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_impr_61 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_i_xslt_16 ON ryga_xslt_imprtdXslDcmnt(fk_ryga_xslt);

CREATE TABLE ryga_xslt_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_62 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id),
	CONSTRAINT pk_xslt_desi_63 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_dtd_id_64 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_dtd_65 PRIMARY KEY (id)) ;

CREATE TABLE ryga_dtd_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_na_dtd_66 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_name_67 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_na_dtd_18 ON ryga_dtd_name(fk_ryga_dtd);

CREATE TABLE ryga_dtd_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_68 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_descr_69 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_19 ON ryga_dtd_description(fk_ryga_dtd);

CREATE TABLE ryga_dtd_imprtdDtdDcmnt(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_im_dtd_70 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_imprt_71 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_im_dtd_20 ON ryga_dtd_imprtdDtdDcmnt(fk_ryga_dtd);

CREATE TABLE ryga_dtd_designTimePolicy(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_72 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id),
	CONSTRAINT pk_dtd_desig_73 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_docume_id_74 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_documenta_75 PRIMARY KEY (id)) ;

CREATE TABLE ryga_documentation_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_docume_docu_76 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id),
	CONSTRAINT pk_documenta_77 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_22 ON ryga_documentation_name(fk_ryga_documentation);

CREATE TABLE ryga_dcmntn_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_dcmntn_docu_78 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id),
	CONSTRAINT pk_dcmntn_ds_79 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_contac_id_80 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_contact_81 PRIMARY KEY (id)) ;
-- the UNIQUE constraint on ryga_contact [loginName_val] is ignored intentionally 

CREATE TABLE ryga_contact_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_82 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_n_83 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_24 ON ryga_contact_name(fk_ryga_contact);

CREATE TABLE ryga_contact_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_84 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_d_85 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_25 ON ryga_contact_description(fk_ryga_contact);

CREATE TABLE ryga_contact_email(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_86 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_e_87 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_26 ON ryga_contact_email(fk_ryga_contact);

CREATE TABLE ryga_contact_phone(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_88 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id),
	CONSTRAINT pk_contact_p_89 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_task_id_90 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_task_91 PRIMARY KEY (id)) ;

CREATE TABLE ryga_task_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_n_task_92 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_name_93 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_n_task_28 ON ryga_task_name(fk_ryga_task);

CREATE TABLE ryga_task_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_d_task_94 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_desc_95 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_d_task_29 ON ryga_task_description(fk_ryga_task);

CREATE TABLE ryga_task_taskReports(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_t_task_96 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id),
	CONSTRAINT pk_task_task_97 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_tax_id_98 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_tax_99 PRIMARY KEY (id)) ;

CREATE TABLE ryga_tax_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_na_tax_100 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id),
	CONSTRAINT pk_tax_name_101 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_na_tax_31 ON ryga_tax_name(fk_ryga_tax);

CREATE TABLE ryga_tax_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_de_tax_102 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id),
	CONSTRAINT pk_tax_descr_103 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_de_tax_32 ON ryga_tax_description(fk_ryga_tax);

CREATE TABLE ryga_impactTool(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	impactType_val NVARCHAR(255),
	CONSTRAINT fk_impact_id_104 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_impactToo_105 PRIMARY KEY (id)) ;

CREATE TABLE ryga_impactTool_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_impa_106 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id),
	CONSTRAINT pk_impactToo_107 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_33 ON ryga_impactTool_name(fk_ryga_impactTool);

CREATE TABLE ryga_impctTl_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impctT_impa_108 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id),
	CONSTRAINT pk_impctTl_d_109 PRIMARY KEY (id)) ;

CREATE INDEX ix_impctT_impa_34 ON ryga_impctTl_dscrptn(fk_ryga_impactTool);

CREATE TABLE ryga_webService(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	serviceName_val NVARCHAR(255),
	serviceNamespace_val NVARCHAR(255),
	CONSTRAINT fk_webSer_id_110 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_webServic_111 PRIMARY KEY (id)) ;

CREATE TABLE ryga_webService_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_112 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_113 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_35 ON ryga_webService_name(fk_ryga_webService);

CREATE TABLE ryga_wbSrvc_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_wbSrvc_webS_114 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_wbSrvc_ds_115 PRIMARY KEY (id)) ;

CREATE INDEX ix_wbSrvc_webS_36 ON ryga_wbSrvc_dscrptn(fk_ryga_webService);

CREATE TABLE ryga_webService_definition(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_116 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_117 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_37 ON ryga_webService_definition(fk_ryga_webService);

CREATE TABLE ryga_webService_endpoint(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_118 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id),
	CONSTRAINT pk_webServic_119 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_38 ON ryga_webService_endpoint(fk_ryga_webService);

CREATE TABLE ryga_businessService(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	CONSTRAINT fk_busine_id_120 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_businessS_121 PRIMARY KEY (id)) ;

CREATE TABLE ryga_businessService_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_busi_122 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_businessS_123 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_39 ON ryga_businessService_name(fk_ryga_businessService);

CREATE TABLE ryga_bsnsSrvc_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bsnsSr_busi_124 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_bsnsSrvc__125 PRIMARY KEY (id)) ;

CREATE INDEX ix_bsnsSr_busi_40 ON ryga_bsnsSrvc_dscrptn(fk_ryga_businessService);

CREATE TABLE ryga_bs_cb_cg(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bs_cb__busi_126 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id),
	CONSTRAINT pk_bs_cb_cg_127 PRIMARY KEY (id)) ;

CREATE INDEX ix_bs_cb__busi_44 ON ryga_bs_cb_cg(fk_ryga_businessService);

CREATE TABLE ryga_uddiEntity(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	CONSTRAINT fk_uddiEn_id_128 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_uddiEntit_129 PRIMARY KEY (id)) ;

CREATE TABLE ryga_uddiEntity_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_uddi_130 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_uddiEntit_131 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_45 ON ryga_uddiEntity_name(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_dscrptn(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_132 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_udEnt_dsc_133 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_46 ON ryga_udEnt_dscrptn(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_ctgrBg_ctgrGrp(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_134 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id),
	CONSTRAINT pk_udEnt_ctg_135 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_ctgryP_reso_136 FOREIGN KEY (fk_resource_id) REFERENCES ry_resource(id),
	CONSTRAINT fk_ctgryP_bs_c_137 FOREIGN KEY (fk_ryga_bs_cb_cg) REFERENCES ryga_bs_cb_cg(id),
	CONSTRAINT fk_ctgryP_udEn_138 FOREIGN KEY (fk_ryga_udEnt_ctgrBg_ctgrGrp) REFERENCES ryga_udEnt_ctgrBg_ctgrGrp(id),
	CONSTRAINT pk_ctgryPty_139 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_endpoi_id_140 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_endpoint_141 PRIMARY KEY (id)) ;

CREATE TABLE ryga_endpoint_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_142 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id),
	CONSTRAINT pk_endpoint__143 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_48 ON ryga_endpoint_name(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_144 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id),
	CONSTRAINT pk_endpoint__145 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_report_id_146 FOREIGN KEY (id) REFERENCES ry_resource(id),
	CONSTRAINT pk_report_147 PRIMARY KEY (id)) ;

CREATE TABLE ryga_report_name(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_148 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id),
	CONSTRAINT pk_report_na_149 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_50 ON ryga_report_name(fk_ryga_report);

CREATE TABLE ryga_report_description(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_150 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id),
	CONSTRAINT pk_report_de_151 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_51 ON ryga_report_description(fk_ryga_report);

CREATE TABLE ry_resource_desc_segments_Rev(
	id BIGINT NOT NULL,
	segm_text NVARCHAR(2000),
	fk_ry_resource BIGINT NOT NULL,
	CONSTRAINT pk_resource__152 PRIMARY KEY (id)) ;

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
	CONSTRAINT u_resour_uuid_153 UNIQUE (uuid, m_revision_number),
	CONSTRAINT fk_resour_inCo_154 FOREIGN KEY (fk_inCollection) REFERENCES ry_collection(id),
	CONSTRAINT fk_resour_arti_155 FOREIGN KEY (fk_artifactType) REFERENCES ry_artifactType(id),
	CONSTRAINT fk_resour_reso_156 FOREIGN KEY (fk_ry_resource) REFERENCES ry_resource(id) on delete cascade,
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
	CONSTRAINT fk_wsdl_R_id_157 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_wsdl_R_wsdl_158 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl(id) on delete cascade,
	CONSTRAINT pk_wsdl_Rev_159 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_R_wsdl_52 ON ryga_wsdl_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_n_wsdl_160 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_name_161 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_n_wsdl_56 ON ryga_wsdl_name_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_162 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_desc_163 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_d_wsdl_57 ON ryga_wsdl_description_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdWsdlDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_164 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_impr_165 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_58 ON ryga_wsdl_imprtdWsdlDcmnt_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_imprtdXsdDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_i_wsdl_166 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_impr_167 PRIMARY KEY (id)) ;

CREATE INDEX ix_wsdl_i_wsdl_59 ON ryga_wsdl_imprtdXsdDcmnt_Rev(fk_ryga_wsdl);

CREATE TABLE ryga_wsdl_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_wsdl BIGINT NOT NULL,
	CONSTRAINT fk_wsdl_d_wsdl_168 FOREIGN KEY (fk_ryga_wsdl) REFERENCES ryga_wsdl_Rev(id),
	CONSTRAINT pk_wsdl_desi_169 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_xmlSch_id_170 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_xmlSch_xmlS_171 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema(id) on delete cascade,
	CONSTRAINT pk_xmlSchema_172 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_61 ON ryga_xmlSchema_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_173 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchema_174 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_62 ON ryga_xmlSchema_name_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchema_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_175 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchema_176 PRIMARY KEY (id)) ;

CREATE INDEX ix_xmlSch_xmlS_63 ON ryga_xmlSchema_description_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_ixd_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_ixd_xmlS_177 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xs_ixd_Re_178 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_ixd_xmlS_64 ON ryga_xs_ixd_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xs_id_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xs_id__xmlS_179 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xs_id_Rev_180 PRIMARY KEY (id)) ;

CREATE INDEX ix_xs_id__xmlS_65 ON ryga_xs_id_Rev(fk_ryga_xmlSchema);

CREATE TABLE ryga_xmlSchm_dsgnTmPlc_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xmlSchema BIGINT NOT NULL,
	CONSTRAINT fk_xmlSch_xmlS_181 FOREIGN KEY (fk_ryga_xmlSchema) REFERENCES ryga_xmlSchema_Rev(id),
	CONSTRAINT pk_xmlSchm_d_182 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_xslt_R_id_183 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_xslt_R_xslt_184 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt(id) on delete cascade,
	CONSTRAINT pk_xslt_Rev_185 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_R_xslt_67 ON ryga_xslt_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_n_xslt_186 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_name_187 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_n_xslt_68 ON ryga_xslt_name_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_188 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_desc_189 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_d_xslt_69 ON ryga_xslt_description_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_imprtdXslDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_i_xslt_190 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_impr_191 PRIMARY KEY (id)) ;

CREATE INDEX ix_xslt_i_xslt_70 ON ryga_xslt_imprtdXslDcmnt_Rev(fk_ryga_xslt);

CREATE TABLE ryga_xslt_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_xslt BIGINT NOT NULL,
	CONSTRAINT fk_xslt_d_xslt_192 FOREIGN KEY (fk_ryga_xslt) REFERENCES ryga_xslt_Rev(id),
	CONSTRAINT pk_xslt_desi_193 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_dtd_Re_id_194 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_dtd_Re_dtd_195 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd(id) on delete cascade,
	CONSTRAINT pk_dtd_Rev_196 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_Re_dtd_72 ON ryga_dtd_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_na_dtd_197 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_name__198 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_na_dtd_73 ON ryga_dtd_name_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_199 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_descr_200 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_de_dtd_74 ON ryga_dtd_description_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_imprtdDtdDcmnt_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_im_dtd_201 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_imprt_202 PRIMARY KEY (id)) ;

CREATE INDEX ix_dtd_im_dtd_75 ON ryga_dtd_imprtdDtdDcmnt_Rev(fk_ryga_dtd);

CREATE TABLE ryga_dtd_designTimePolicy_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_dtd BIGINT NOT NULL,
	CONSTRAINT fk_dtd_de_dtd_203 FOREIGN KEY (fk_ryga_dtd) REFERENCES ryga_dtd_Rev(id),
	CONSTRAINT pk_dtd_desig_204 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_docume_id_205 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_docume_docu_206 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation(id) on delete cascade,
	CONSTRAINT pk_documenta_207 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_77 ON ryga_documentation_Rev(fk_ryga_documentation);

CREATE TABLE ryga_documentation_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_docume_docu_208 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation_Rev(id),
	CONSTRAINT pk_documenta_209 PRIMARY KEY (id)) ;

CREATE INDEX ix_docume_docu_78 ON ryga_documentation_name_Rev(fk_ryga_documentation);

CREATE TABLE ryga_dcmntn_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_documentation BIGINT NOT NULL,
	CONSTRAINT fk_dcmntn_docu_210 FOREIGN KEY (fk_ryga_documentation) REFERENCES ryga_documentation_Rev(id),
	CONSTRAINT pk_dcmntn_ds_211 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_contac_id_212 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_contac_cont_213 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact(id) on delete cascade,
	CONSTRAINT pk_contact_R_214 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_80 ON ryga_contact_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_215 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_n_216 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_81 ON ryga_contact_name_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_217 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_d_218 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_82 ON ryga_contact_description_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_email_Rev(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_219 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_e_220 PRIMARY KEY (id)) ;

CREATE INDEX ix_contac_cont_83 ON ryga_contact_email_Rev(fk_ryga_contact);

CREATE TABLE ryga_contact_phone_Rev(
	val NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_contact BIGINT NOT NULL,
	CONSTRAINT fk_contac_cont_221 FOREIGN KEY (fk_ryga_contact) REFERENCES ryga_contact_Rev(id),
	CONSTRAINT pk_contact_p_222 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_task_R_id_223 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_task_R_task_224 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task(id) on delete cascade,
	CONSTRAINT pk_task_Rev_225 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_R_task_85 ON ryga_task_Rev(fk_ryga_task);

CREATE TABLE ryga_task_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_n_task_226 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_name_227 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_n_task_86 ON ryga_task_name_Rev(fk_ryga_task);

CREATE TABLE ryga_task_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_d_task_228 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_desc_229 PRIMARY KEY (id)) ;

CREATE INDEX ix_task_d_task_87 ON ryga_task_description_Rev(fk_ryga_task);

CREATE TABLE ryga_task_taskReports_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_task BIGINT NOT NULL,
	CONSTRAINT fk_task_t_task_230 FOREIGN KEY (fk_ryga_task) REFERENCES ryga_task_Rev(id),
	CONSTRAINT pk_task_task_231 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_tax_Re_id_232 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_tax_Re_tax_233 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax(id) on delete cascade,
	CONSTRAINT pk_tax_Rev_234 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_Re_tax_89 ON ryga_tax_Rev(fk_ryga_tax);

CREATE TABLE ryga_tax_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_na_tax_235 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax_Rev(id),
	CONSTRAINT pk_tax_name__236 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_na_tax_90 ON ryga_tax_name_Rev(fk_ryga_tax);

CREATE TABLE ryga_tax_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_tax BIGINT NOT NULL,
	CONSTRAINT fk_tax_de_tax_237 FOREIGN KEY (fk_ryga_tax) REFERENCES ryga_tax_Rev(id),
	CONSTRAINT pk_tax_descr_238 PRIMARY KEY (id)) ;

CREATE INDEX ix_tax_de_tax_91 ON ryga_tax_description_Rev(fk_ryga_tax);

CREATE TABLE ryga_impactTool_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	impactType_val NVARCHAR(255),
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_id_239 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_impact_impa_240 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool(id) on delete cascade,
	CONSTRAINT pk_impactToo_241 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_92 ON ryga_impactTool_Rev(fk_ryga_impactTool);

CREATE TABLE ryga_impactTool_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impact_impa_242 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool_Rev(id),
	CONSTRAINT pk_impactToo_243 PRIMARY KEY (id)) ;

CREATE INDEX ix_impact_impa_93 ON ryga_impactTool_name_Rev(fk_ryga_impactTool);

CREATE TABLE ryga_impctTl_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_impactTool BIGINT NOT NULL,
	CONSTRAINT fk_impctT_impa_244 FOREIGN KEY (fk_ryga_impactTool) REFERENCES ryga_impactTool_Rev(id),
	CONSTRAINT pk_impctTl_d_245 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_webSer_id_246 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_webSer_webS_247 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService(id) on delete cascade,
	CONSTRAINT pk_webServic_248 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_95 ON ryga_webService_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_249 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_250 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_96 ON ryga_webService_name_Rev(fk_ryga_webService);

CREATE TABLE ryga_wbSrvc_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_wbSrvc_webS_251 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_wbSrvc_ds_252 PRIMARY KEY (id)) ;

CREATE INDEX ix_wbSrvc_webS_97 ON ryga_wbSrvc_dscrptn_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_definition_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_253 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_254 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_98 ON ryga_webService_definition_Rev(fk_ryga_webService);

CREATE TABLE ryga_webService_endpoint_Rev(
	href VARCHAR(511),
	useType NVARCHAR(255),
	deleted CHAR(1),
	outgoing CHAR(1),
	id BIGINT NOT NULL,
	fk_ryga_webService BIGINT NOT NULL,
	CONSTRAINT fk_webSer_webS_255 FOREIGN KEY (fk_ryga_webService) REFERENCES ryga_webService_Rev(id),
	CONSTRAINT pk_webServic_256 PRIMARY KEY (id)) ;

CREATE INDEX ix_webSer_webS_99 ON ryga_webService_endpoint_Rev(fk_ryga_webService);

CREATE TABLE ryga_businessService_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_id_257 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_busine_busi_258 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService(id) on delete cascade,
	CONSTRAINT pk_businessS_259 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_100 ON ryga_businessService_Rev(fk_ryga_businessService);

CREATE TABLE ryga_businessService_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_busine_busi_260 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_businessS_261 PRIMARY KEY (id)) ;

CREATE INDEX ix_busine_busi_101 ON ryga_businessService_name_Rev(fk_ryga_businessService);

CREATE TABLE ryga_bsnsSrvc_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bsnsSr_busi_262 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_bsnsSrvc__263 PRIMARY KEY (id)) ;

CREATE INDEX ix_bsnsSr_busi_102 ON ryga_bsnsSrvc_dscrptn_Rev(fk_ryga_businessService);

CREATE TABLE ryga_bs_cb_cg_Rev(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_businessService BIGINT NOT NULL,
	CONSTRAINT fk_bs_cb__busi_264 FOREIGN KEY (fk_ryga_businessService) REFERENCES ryga_businessService_Rev(id),
	CONSTRAINT pk_bs_cb_cg__265 PRIMARY KEY (id)) ;

CREATE INDEX ix_bs_cb__busi_106 ON ryga_bs_cb_cg_Rev(fk_ryga_businessService);

CREATE TABLE ryga_uddiEntity_Rev(
	id BIGINT NOT NULL,
	name_val NVARCHAR(255),
	name_lang NVARCHAR(255),
	description_val NVARCHAR(255),
	description_lang NVARCHAR(255),
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_id_266 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_uddiEn_uddi_267 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity(id) on delete cascade,
	CONSTRAINT pk_uddiEntit_268 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_107 ON ryga_uddiEntity_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_uddiEntity_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_uddiEn_uddi_269 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_uddiEntit_270 PRIMARY KEY (id)) ;

CREATE INDEX ix_uddiEn_uddi_108 ON ryga_uddiEntity_name_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_dscrptn_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_271 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_udEnt_dsc_272 PRIMARY KEY (id)) ;

CREATE INDEX ix_udEnt__uddi_109 ON ryga_udEnt_dscrptn_Rev(fk_ryga_uddiEntity);

CREATE TABLE ryga_udEnt_ctgrBg_ctgrGrp_Rev(
	taxUri VARCHAR(511),
	id BIGINT NOT NULL,
	fk_ryga_uddiEntity BIGINT NOT NULL,
	CONSTRAINT fk_udEnt__uddi_273 FOREIGN KEY (fk_ryga_uddiEntity) REFERENCES ryga_uddiEntity_Rev(id),
	CONSTRAINT pk_udEnt_ctg_274 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_ctgryP_reso_275 FOREIGN KEY (fk_resource_id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_ctgryP_bs_c_276 FOREIGN KEY (fk_ryga_bs_cb_cg) REFERENCES ryga_bs_cb_cg_Rev(id),
	CONSTRAINT fk_ctgryP_udEn_277 FOREIGN KEY (fk_ryga_udEnt_ctgrBg_ctgrGrp) REFERENCES ryga_udEnt_ctgrBg_ctgrGrp_Rev(id),
	CONSTRAINT pk_ctgryPty__278 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_endpoi_id_279 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_endpoi_endp_280 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint(id) on delete cascade,
	CONSTRAINT pk_endpoint__281 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_111 ON ryga_endpoint_Rev(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_282 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint_Rev(id),
	CONSTRAINT pk_endpoint__283 PRIMARY KEY (id)) ;

CREATE INDEX ix_endpoi_endp_112 ON ryga_endpoint_name_Rev(fk_ryga_endpoint);

CREATE TABLE ryga_endpoint_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_endpoint BIGINT NOT NULL,
	CONSTRAINT fk_endpoi_endp_284 FOREIGN KEY (fk_ryga_endpoint) REFERENCES ryga_endpoint_Rev(id),
	CONSTRAINT pk_endpoint__285 PRIMARY KEY (id)) ;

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
	CONSTRAINT fk_report_id_286 FOREIGN KEY (id) REFERENCES ry_resource_Rev(id),
	CONSTRAINT fk_report_repo_287 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report(id) on delete cascade,
	CONSTRAINT pk_report_Re_288 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_114 ON ryga_report_Rev(fk_ryga_report);

CREATE TABLE ryga_report_name_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_289 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report_Rev(id),
	CONSTRAINT pk_report_na_290 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_115 ON ryga_report_name_Rev(fk_ryga_report);

CREATE TABLE ryga_report_description_Rev(
	val NVARCHAR(255),
	lang NVARCHAR(255),
	id BIGINT NOT NULL,
	fk_ryga_report BIGINT NOT NULL,
	CONSTRAINT fk_report_repo_291 FOREIGN KEY (fk_ryga_report) REFERENCES ryga_report_Rev(id),
	CONSTRAINT pk_report_de_292 PRIMARY KEY (id)) ;

CREATE INDEX ix_report_repo_116 ON ryga_report_description_Rev(fk_ryga_report);

