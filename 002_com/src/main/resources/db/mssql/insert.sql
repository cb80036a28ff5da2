INSERT INTO ry_collection(id, name, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (1,N'/',0,N'ixretia:admin',N'ixretia:admin','0',N'/',1,1797098062661,N'ixretia:admin');

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (2,N'wsdls',1,'ryga_wsdl',0,N'ixretia:admin',N'ixretia:admin','0',N'/wsdls/',1,1797098062682,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (10,'READ','GROUP',N'system#everyone',2);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (11,'WRITE','GROUP',N'system#administrators',2);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (3,N'xmlSchemas',1,'ryga_xmlSchema',0,N'ixretia:admin',N'ixretia:admin','0',N'/xmlSchemas/',1,1797098062684,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (12,'READ','GROUP',N'system#everyone',3);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (13,'WRITE','GROUP',N'system#administrators',3);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (4,N'xslts',1,'ryga_xslt',0,N'ixretia:admin',N'ixretia:admin','0',N'/xslts/',1,1797098062685,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (14,'READ','GROUP',N'system#everyone',4);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (15,'WRITE','GROUP',N'system#administrators',4);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (5,N'dtds',1,'ryga_dtd',0,N'ixretia:admin',N'ixretia:admin','0',N'/dtds/',1,1797098062686,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (16,'READ','GROUP',N'system#everyone',5);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (17,'WRITE','GROUP',N'system#administrators',5);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (6,N'documentation',1,'ryga_documentation',0,N'ixretia:admin',N'ixretia:admin','0',N'/documentation/',1,1797098062687,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (18,'READ','GROUP',N'system#everyone',6);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (19,'WRITE','GROUP',N'system#administrators',6);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (7,N'contactArtifacts',1,'ryga_contact',0,N'ixretia:admin',N'ixretia:admin','0',N'/contactArtifacts/',1,1797098062689,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (20,'READ','GROUP',N'system#everyone',7);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (21,'WRITE','GROUP',N'system#administrators',7);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (8,N'taskArtifacts',1,'ryga_task',0,N'ixretia:admin',N'ixretia:admin','0',N'/taskArtifacts/',1,1797098062690,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (22,'READ','GROUP',N'system#everyone',8);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (23,'WRITE','GROUP',N'system#administrators',8);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (9,N'taxonomies',1,'ryga_tax',0,N'ixretia:admin',N'ixretia:admin','0',N'/taxonomies/',1,1797098062690,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (24,'READ','GROUP',N'system#everyone',9);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (25,'WRITE','GROUP',N'system#administrators',9);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (10,N'impactToolArtifacts',1,'ryga_impactTool',0,N'ixretia:admin',N'ixretia:admin','0',N'/impactToolArtifacts/',1,1797098062691,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (26,'READ','GROUP',N'system#everyone',10);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (27,'WRITE','GROUP',N'system#administrators',10);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (11,N'webServiceArtifacts',1,'ryga_webService',0,N'ixretia:admin',N'ixretia:admin','0',N'/webServiceArtifacts/',1,1797098062692,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (28,'READ','GROUP',N'system#everyone',11);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (29,'WRITE','GROUP',N'system#administrators',11);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (12,N'businessServiceArtifacts',1,'ryga_businessService',0,N'ixretia:admin',N'ixretia:admin','0',N'/businessServiceArtifacts/',1,1797098062693,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (30,'READ','GROUP',N'system#everyone',12);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (31,'WRITE','GROUP',N'system#administrators',12);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (13,N'uddiEntityArtifacts',1,'ryga_uddiEntity',0,N'ixretia:admin',N'ixretia:admin','0',N'/uddiEntityArtifacts/',1,1797098062693,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (32,'READ','GROUP',N'system#everyone',13);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (33,'WRITE','GROUP',N'system#administrators',13);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (14,N'endpointArtifacts',1,'ryga_endpoint',0,N'ixretia:admin',N'ixretia:admin','0',N'/endpointArtifacts/',1,1797098062694,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (34,'READ','GROUP',N'system#everyone',14);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (35,'WRITE','GROUP',N'system#administrators',14);

INSERT INTO ry_collection(id, name, fk_inCollection, builtinTableName, deletedFlag, m_owner, m_ownerLowerCase, m_deleted, m_path, m_revision_number, m_revision_timestamp, m_revision_creator)
	VALUES (15,N'reportArtifacts',1,'ryga_report',0,N'ixretia:admin',N'ixretia:admin','0',N'/reportArtifacts/',1,1797098062695,N'ixretia:admin');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (36,'READ','GROUP',N'system#everyone',15);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (37,'WRITE','GROUP',N'system#administrators',15);

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('artifact',N'Artifact');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('artifactBase',N'Artifact');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('wsdlArtifact',N'WSDL');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('xmlSchemaArtifact',N'XML Schema');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('xsltArtifact',N'XSLT');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('dtdArtifact',N'DTD');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('documentationArtifact',N'Documentation');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('personArtifact',N'Contact');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('taskArtifact',N'Task');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('taxonomyArtifact',N'Taxonomy');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('impactToolArtifact',N'Impact Tool');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('webServiceArtifact',N'Web Service');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('businessServiceArtifact',N'Business Service');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('uddiEntityArtifact',N'UDDI Entity');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('endpointArtifact',N'Endpoint');

INSERT INTO ry_artifactType(id, humanReadableName)
	VALUES ('reportArtifact',N'Report');

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (1,'READ','GROUP',N'system#everyone',1);

INSERT INTO shared_ace(id, action, category, name, resourceId)
	VALUES (2,'WRITE','GROUP',N'system#administrators',1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'default',1000,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/wsdls/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/xmlSchemas/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/xslts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/dtds/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/documentation/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/contactArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/reportArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/taskArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/taxonomies/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/impactToolArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/webServiceArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/endpointArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/businessServiceArtifacts/',1,1);

INSERT INTO ry_sequences(name, val, step)
	VALUES (N'/uddiEntityArtifacts/',1,1);

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('platform.rdbm.type',N'mssql');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('platform.rdbm.fulltextsearch',N'true');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('platform.rdbm.fulltextsearch.appendpercentage',N'true');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('shared.db.fulltextsearch.prefixpercentage',N'false');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('platform.repository.max.description.length',N'25000');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('shared.application.context',N'soa');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('platform.web.path',N'/platform');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('shared.http.urlbase',N'http://127.0.0.1:8080/soa');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('shared.https.urlbase',N'https://localhost:8443/soa');

INSERT INTO systemConfiguration(name, sValue)
	VALUES ('shared.selfTest.enabled',N'true');

